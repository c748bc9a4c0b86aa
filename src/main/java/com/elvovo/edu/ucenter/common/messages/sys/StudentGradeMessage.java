/*
 * Pairs student grade entries with the result in Message; whether built empty or from a result
 * string, the grade list is null until setStudentGrades is called.
 */
package com.elvovo.edu.ucenter.common.messages.sys;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.base.SysStudentGrade;

import java.util.List;

public class StudentGradeMessage extends Message {

    List<SysStudentGrade> studentGrades;

    public StudentGradeMessage(String result) {
        super(result);
    }

    public List<SysStudentGrade> getStudentGrades() {
        return studentGrades;
    }

    public void setStudentGrades(List<SysStudentGrade> studentGrades) {
        this.studentGrades = studentGrades;
    }

    public StudentGradeMessage() {
    }

}
