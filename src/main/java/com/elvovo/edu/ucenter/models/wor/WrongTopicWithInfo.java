/*
 * Serializable data holder for one record with an id, title, remark, subject name, image url and
 * creation date, each read and written through its own getter and setter. The Jackson annotation
 * lets a JSON object carrying properties beyond these fields be read without failing.
 */
package com.elvovo.edu.ucenter.models.wor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Unknown JSON properties are dropped on deserialization instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WrongTopicWithInfo implements Serializable {
    private Long id;
    private String title;
    private String remark;
    private String subjectName;
    private String wrongImageUrl;
    /**
     * The getter and setter hand out and store the same Date instance, so a caller that mutates it
     * changes this record too.
     */
    private Date createDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getWrongImageUrl() {
        return wrongImageUrl;
    }

    public void setWrongImageUrl(String wrongImageUrl) {
        this.wrongImageUrl = wrongImageUrl;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
