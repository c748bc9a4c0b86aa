/*
 * Serializable image entry with an id, image URL string and integer type code, bound by Jackson
 * through its accessors.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extra JSON keys are ignored instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorWrongTopicImage implements Serializable {
    private Long id;
    private String imageUrl;
    /**
     * Integer code whose values are not checked here; null when absent.
     */
    private Integer type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
