/*
 * Top level of a nested search-criteria tree: an id, name and integer type code, plus a list of
 * level-two entries from the searchcriteria package. Jackson fills the list from a JSON array
 * under the key two.
 */
package com.elvovo.edu.ucenter.models.course;

import com.elvovo.edu.ucenter.models.searchcriteria.CourseSearchCriteriaLevelTwoWithOthers;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Keys outside these four are dropped at this level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseSearchCriteriaLevelOneWithOthers implements Serializable {
    private Long id;
    private String name;
    private Integer type;
    /**
     * Null when the JSON omits the array; the setter keeps the caller's list itself, so later
     * changes to it show through.
     */
    private List<CourseSearchCriteriaLevelTwoWithOthers> two;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<CourseSearchCriteriaLevelTwoWithOthers> getTwo() {
        return two;
    }

    public void setTwo(List<CourseSearchCriteriaLevelTwoWithOthers> two) {
        this.two = two;
    }
}
