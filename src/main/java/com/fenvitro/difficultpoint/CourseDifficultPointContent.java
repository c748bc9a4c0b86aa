/*
 * Holds one lesson record: its attendance state, its lesson number in times, its attachments and
 * its ids, together with the isShow flag used by the list row.
 */
package com.fenvitro.difficultpoint;

import com.elvovo.edu.ucenter.common.messages.Message;

import java.util.List;

public class CourseDifficultPointContent extends Message {
    private String attendance;
    /**
     * Attachments listed under this lesson; null or empty hides the row's attachment marker.
     */
    private List<CourseDifficultPointSubContent> attachmentVOs;
    private String times;

    private String oaid;
    private String studentTimeOaid;
    private String agencyid;

    /**
     * Client-side expansion state; CourseDifficultPointHolder sets it on header clicks and reads
     * it in bind, so a reused row view shows this item's state.
     */
    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public List<CourseDifficultPointSubContent> getAttachmentVOs() {
        return attachmentVOs;
    }

    public void setAttachmentVOs(List<CourseDifficultPointSubContent> attachmentVOs) {
        this.attachmentVOs = attachmentVOs;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getStudentTimeOaid() {
        return studentTimeOaid;
    }

    public void setStudentTimeOaid(String studentTimeOaid) {
        this.studentTimeOaid = studentTimeOaid;
    }

    public String getAgencyid() {
        return agencyid;
    }

    public void setAgencyid(String agencyid) {
        this.agencyid = agencyid;
    }
}
