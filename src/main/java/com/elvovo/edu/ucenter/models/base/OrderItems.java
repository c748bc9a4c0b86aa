/*
 * Serializable order line holding an id, course id and course hour count; AgencyOrderItemDetail
 * extends it and OrderWithLineitems holds a list of it.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderItems implements Serializable {
    private Long id;
    private Long courseId;
    private Integer courseHour;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Integer getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(Integer courseHour) {
        this.courseHour = courseHour;
    }
}
