/*
 * Empty serializable model; any incoming JSON keys are dropped.
 */
package com.elvovo.edu.ucenter.models.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgCount implements Serializable {
}
