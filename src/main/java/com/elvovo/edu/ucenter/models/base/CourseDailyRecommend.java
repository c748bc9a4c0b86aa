/*
 * Jackson-bound pairing of a course id with an image path. Both fields stay null when the JSON
 * omits them.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseDailyRecommend implements Serializable {
    /**
     * Boxed, so a missing id is null; unboxing it without a check throws.
     */
    private Long courseId;
    private String imgPath;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
