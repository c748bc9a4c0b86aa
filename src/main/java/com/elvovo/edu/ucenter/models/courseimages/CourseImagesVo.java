/*
 * Serializable image pair holding a full image path and a thumbnail path, bound by Jackson.
 */
package com.elvovo.edu.ucenter.models.courseimages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseImagesVo implements Serializable {
    private String imgPath;
    /**
     * Independent string; nothing here derives it from imgPath.
     */
    private String thumbnail;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
