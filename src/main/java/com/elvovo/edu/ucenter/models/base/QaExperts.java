/*
 * Serializable profile of a question-and-answer expert: id, name, subject, title, description and
 * a photo path, all plain strings apart from the id. Jackson fills it from JSON via its setters.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * ignoreUnknown lets the source send more fields than these six without a deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QaExperts implements Serializable {
    private Long id;
    private String name;
    private String subject;
    private String title;
    private String description;
    /**
     * Kept as an opaque string; nothing here checks or resolves the path.
     */
    private String photoPath;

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
