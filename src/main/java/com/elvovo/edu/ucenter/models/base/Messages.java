/*
 * Serializable message bean with an id, title, subhead, content, integer status code and creation
 * time. Jackson reads and writes it through the getter and setter pairs.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Extra JSON keys are skipped instead of raising an error; missing ones leave the boxed fields
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Messages implements Serializable {
    private Long id;
    private String title;
    private String subhead;
    private String content;
    private Integer status;
    /**
     * Holds the given Date reference itself, so later mutation by the caller shows through here.
     */
    private Date createTime;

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

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
