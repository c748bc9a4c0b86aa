/*
 * Jackson-bound record for an advertisement entry with a type code, an image path, a page URL and
 * a referenced id.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvInfo implements Serializable {
    /**
     * Boxed, so a missing type reads as null rather than 0; callers must check for null before
     * unboxing.
     */
    private Integer type;
    private String imgPath;
    private String pageUrl;
    /**
     * Null when the JSON has no refId.
     */
    private Long refId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }
}
