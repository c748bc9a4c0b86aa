/*
 * Empty serializable model; Jackson reads any JSON object into it and discards every property.
 */
package com.elvovo.edu.ucenter.models.fdb.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceWithProductGradeSubject implements Serializable {
}
