/*
 * Serializable name-and-description pair for an order entry, bound by Jackson with unknown keys
 * skipped.
 */
package com.elvovo.edu.ucenter.models.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AgencyOrderItems implements Serializable {
    private String name;
    /**
     * Plain string; null when absent from the JSON.
     */
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
