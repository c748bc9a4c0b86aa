/*
 * Serializable user profile view adding a student grade object, a school view that reaches down to
 * area and city, a formatted birthday string, a parent phone and a label name, plus two public
 * fields read and written directly.
 */
package com.elvovo.edu.ucenter.models.user;

import com.elvovo.edu.ucenter.models.base.SysStudentGrade;
import com.elvovo.edu.ucenter.models.base.UserProfile;
import com.elvovo.edu.ucenter.models.sys.school.SchoolWithOther;

import java.io.Serializable;

public class UserProfileWithOther extends UserProfile implements Serializable{
	
	/**
	 * Fixed version id for Java serialization; changing it makes objects serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = -1L;
	/**
	 * 年级
	 */
	private SysStudentGrade sysStudentGrade;
	
	/**
	 * 学校
	 */
	private SchoolWithOther sysSchoolWithOther;
	
	/**
	 * 生日 - form
	 */
	private String birthdayFormat;
	
	/**
	 * 家长手机号
	 */
	private String parentPhone;

	private String labelName;

	/**
	 * Public and mutable, used directly instead of through accessors; each new instance starts
	 * false.
	 */
	public boolean isSelected = false;
	/**
	 * Also public and mutable; starts at 0 and takes any int, with no allowed values checked here.
	 */
	public int type = 0;

	public SysStudentGrade getSysStudentGrade() {
		return sysStudentGrade;
	}

	public void setSysStudentGrade(SysStudentGrade sysStudentGrade) {
		this.sysStudentGrade = sysStudentGrade;
	}

	public SchoolWithOther getSysSchoolWithOther() {
		return sysSchoolWithOther;
	}

	public void setSysSchoolWithOther(SchoolWithOther sysSchoolWithOther) {
		this.sysSchoolWithOther = sysSchoolWithOther;
	}

	public String getBirthdayFormat() {
		return birthdayFormat;
	}

	public void setBirthdayFormat(String birthdayFormat) {
		this.birthdayFormat = birthdayFormat;
	}

	public String getParentPhone() {
		return parentPhone;
	}

	public void setParentPhone(String parentPhone) {
		this.parentPhone = parentPhone;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	
}
