/*
 * Serializable schedule row made of six display strings for date, weekday, times, schedule
 * details, classroom and group name.
 */
package com.elvovo.edu.ucenter.models.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extra keys in the payload are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleVO implements Serializable {
    /**
     * Held as a String, so no date parsing or format check happens here.
     */
    private String date;
    private String week;
    /**
     * Free text; nothing splits or validates it.
     */
    private String times;
    private String scheduleInfo;
    private String classRoom;
    private String groupName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(String scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public String getClassRoom() {
        return classRoom;
    }

    public void setClassRoom(String classRoom) {
        this.classRoom = classRoom;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
