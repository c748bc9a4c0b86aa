/*
 * Serializable answer holding its text, creation time, an integer satisfaction flag, and the
 * author both as a profile id and as an embedded UserProfile. Jackson binds them by property name
 * and skips keys it does not know.
 */
package com.elvovo.edu.ucenter.models.qanda;

import com.elvovo.edu.ucenter.models.base.UserProfile;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Extra keys are dropped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Answer implements Serializable {
    private String answer;
    private Date createTime;
    /**
     * Integer code rather than a Boolean; null when the JSON omits it.
     */
    private Integer isSatisfied;
    private Long userProfileId;
    /**
     * Held alongside userProfileId; nothing here checks that the embedded profile's id equals that
     * value.
     */
    private UserProfile userProfile;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getIsSatisfied() {
        return isSatisfied;
    }

    public void setIsSatisfied(Integer isSatisfied) {
        this.isSatisfied = isSatisfied;
    }

    public Long getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(Long userProfileId) {
        this.userProfileId = userProfileId;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
