/*
 * Carries a list of StudyTimeItem values on top of what the Message base type holds, through a
 * getter and setter that keep the caller's list reference as is.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.course.StudyTimeItem;

import java.util.List;

/**
 * 描述：用于描述机构开班报名信息的实体
 */
public class RemedialClassTimesWithOtherMessage extends Message {
    //学习次数
    private List<StudyTimeItem> studyTime;

    public List<StudyTimeItem> getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(List<StudyTimeItem> studyTime) {
        this.studyTime = studyTime;
    }
}
