/*
 * Serializable model with just a title and a remark, both strings; it carries no id, so records
 * cannot be told apart by this class alone.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown keys are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorStudentWrongTopic implements Serializable {
    private String title;
    private String remark;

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
}
