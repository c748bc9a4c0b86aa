package com.elvovo.edu.ucenter.models.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * No fields; ignoreUnknown lets any JSON object bind to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRelationDetailWithRelation implements Serializable {
}
