/*
 * Empty serializable model; Jackson accepts any JSON object and keeps none of its properties.
 */
package com.elvovo.edu.ucenter.models.cart;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShoppingCartWithCourse implements Serializable {
}
