/*
 * Serializable teacher profile of six strings: image path, name, achievement, experience,
 * introduction and work time. Jackson maps them by property name.
 */
package com.elvovo.edu.ucenter.models.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Keys beyond these six are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgencyTeacher implements Serializable {
    private String imagePath;
    private String teacherName;
    private String achievement;
    private String experience;
    private String introduce;
    /**
     * Free text; no time format is parsed or checked here.
     */
    private String workTime;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
