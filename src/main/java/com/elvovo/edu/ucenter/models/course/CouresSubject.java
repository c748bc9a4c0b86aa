/*
 * Empty serializable model; Jackson accepts any JSON object for it and keeps nothing.
 */
package com.elvovo.edu.ucenter.models.course;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CouresSubject implements Serializable {
}
