/*
 * Carries one user's detail record alongside the result, data and error strings of a response. The
 * outer object holds a single UserDetailEntity reference: setUserDetail replaces it and
 * getUserDetail returns that same object, so edits made through it are seen by the message. No
 * accessor derives or checks anything; Strings start null and the int fields gender and id start
 * at 0.
 */
package com.brivero.app.newui.bean;

import java.io.Serializable;

/**
 * Serializable; the nested UserDetailEntity is a non-static inner class that also implements
 * Serializable, so a non-null userDetail is serialized together with its enclosing
 * UserDateMessage.
 */
public class UserDateMessage implements Serializable{

    /**
     * Neither this class nor UserDetailEntity declares serialVersionUID, so Java computes one from
     * each class's shape; adding, removing or retyping members changes it, and data serialized
     * before such a change then fails to read with InvalidClassException.
     */
    private String result;
    private String data;

    /**
     * Null until setUserDetail runs; a detail created from another UserDateMessage can be stored
     * here, but its hidden outer reference still points at the message that created it.
     */
    private UserDetailEntity userDetail;
    private String errorMessage;
    private String errorCode;

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUserDetail(UserDetailEntity userDetail) {
        this.userDetail = userDetail;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResult() {
        return result;
    }

    public String getData() {
        return data;
    }

    public UserDetailEntity getUserDetail() {
        return userDetail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Each instance carries a hidden reference to the message that created it, so it is made as
     * message.new UserDetailEntity(), and serializing a detail by itself also writes out that
     * enclosing message.
     */
    public class UserDetailEntity implements Serializable {
        /**
         * birthday and birthdayFormat are separate strings; setting one never updates the other.
         */
        private String birthday;
        private String gradeId;
        private String address;
        /**
         * Raw int with no allowed values checked here; an unset gender reads 0, the same as an
         * explicit 0.
         */
        private int gender;
        /**
         * Unset id reads 0, so a missing id cannot be told from one set to 0.
         */
        private int id;
        private String photoPath;
        private String nickName;
        private String xuedouId;
        private String source;
        /**
         * parentPhone and mobilePhone are stored independently and unvalidated; neither is filled
         * from the other.
         */
        private String parentPhone;
        private String birthdayFormat;
        /**
         * Held as text rather than a boolean, so callers compare its string value and must allow
         * for null.
         */
        private String isAuthent;
        private String sysStudentGrade;
        private String mobilePhone;
        private String sysSchoolWithOther;
        /**
         * schoolId and gradeId are Strings here, unlike the int gradeId on course records in
         * LsCatMessage.
         */
        private String schoolId;
        private String name;
        private String regdate;
        private String labelName;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setXuedouId(String xuedouId) {
            this.xuedouId = xuedouId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setParentPhone(String parentPhone) {
            this.parentPhone = parentPhone;
        }

        public void setBirthdayFormat(String birthdayFormat) {
            this.birthdayFormat = birthdayFormat;
        }

        public void setIsAuthent(String isAuthent) {
            this.isAuthent = isAuthent;
        }

        public void setSysStudentGrade(String sysStudentGrade) {
            this.sysStudentGrade = sysStudentGrade;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setSysSchoolWithOther(String sysSchoolWithOther) {
            this.sysSchoolWithOther = sysSchoolWithOther;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        /**
         * The only setter here taking an int identifier; the other ids on this record are set as
         * Strings.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getAddress() {
            return address;
        }

        public int getGender() {
            return gender;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getNickName() {
            return nickName;
        }

        public String getXuedouId() {
            return xuedouId;
        }

        public String getSource() {
            return source;
        }

        public String getParentPhone() {
            return parentPhone;
        }

        public String getBirthdayFormat() {
            return birthdayFormat;
        }

        public String getIsAuthent() {
            return isAuthent;
        }

        public String getSysStudentGrade() {
            return sysStudentGrade;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getSysSchoolWithOther() {
            return sysSchoolWithOther;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getName() {
            return name;
        }

        public String getRegdate() {
            return regdate;
        }

        public int getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
