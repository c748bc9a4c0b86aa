/*
 * Jackson-bound role with an id, a name, a description and an abbreviation. Unknown JSON
 * properties are ignored, and any property the JSON omits stays null.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthRole implements Serializable {
    /**
     * Boxed Long, so a missing id is null, not 0.
     */
    private Long id;
    private String name;
    private String description;
    /**
     * A separate property from name; the two are read independently and either may be null.
     */
    private String abbreviation;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
