/*
 * Extends Courses with seven display strings: agency, school name and address, a second school
 * name and address pair, and type and grade names. Jackson and callers see the inherited Courses
 * properties together with these.
 */
package com.elvovo.edu.ucenter.models.course;

import com.elvovo.edu.ucenter.models.base.Courses;

/**
 * Carries no JsonIgnoreProperties of its own, unlike most models here.
 */
public class CourseWithOtherInfo extends Courses {
    private String agencyName;
    private String schoolName;
    /**
     * Jackson derives the JSON key from getSchoolAdress, so the payload must use schoolAdress with
     * this exact spelling.
     */
    private String schoolAdress;
    /**
     * A second school name and address pair held separately from schoolName and schoolAdress;
     * nothing here keeps the two pairs in step.
     */
    private String userSendSchoolName;
    private String userSendSchoolAddress;
    /**
     * Plain display strings; no lookup from any id happens in this class.
     */
    private String typeName;
    private String gradeName;

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolAdress() {
        return schoolAdress;
    }

    public void setSchoolAdress(String schoolAdress) {
        this.schoolAdress = schoolAdress;
    }

    public String getUserSendSchoolName() {
        return userSendSchoolName;
    }

    public void setUserSendSchoolName(String userSendSchoolName) {
        this.userSendSchoolName = userSendSchoolName;
    }

    public String getUserSendSchoolAddress() {
        return userSendSchoolAddress;
    }

    public void setUserSendSchoolAddress(String userSendSchoolAddress) {
        this.userSendSchoolAddress = userSendSchoolAddress;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
