/*
 * Holds one attendance info string with a getter and setter.
 */
package com.elvovo.edu.ucenter.models.vo;

public class AttendanceVO {
    String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
