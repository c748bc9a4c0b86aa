/*
 * Serializable question record with its text, an integer type code, an answer count, creation time
 * and the id of the asking profile. Jackson maps it through plain getters and setters.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Unrecognised keys in the payload are skipped instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QaQuestions implements Serializable {
    private Long id;
    private String question;
    private Integer type;
    /**
     * A stored value set from outside; nothing in this class counts answers or keeps it in step
     * with them.
     */
    private Integer answerCount;
    private Date createTime;
    /**
     * Refers to a UserProfile by id only; no profile object is held, unlike Answer, which embeds
     * one.
     */
    private Long userProfileId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(Integer answerCount) {
        this.answerCount = answerCount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(Long userProfileId) {
        this.userProfileId = userProfileId;
    }
}
