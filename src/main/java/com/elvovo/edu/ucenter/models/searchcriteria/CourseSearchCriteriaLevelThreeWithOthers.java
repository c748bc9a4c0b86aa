/*
 * Serializable third-level search-criteria entry with an id, name and grade name, bound by
 * Jackson.
 */
package com.elvovo.edu.ucenter.models.searchcriteria;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseSearchCriteriaLevelThreeWithOthers implements Serializable {
    private Long id;
    private String name;
    /**
     * The lowercase n makes the JSON key gradename, not gradeName.
     */
    private String gradename;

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

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }
}
