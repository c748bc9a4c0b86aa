/*
 * Extends Message with a list of CourseWithOtherInfo records and a boxed total count, both plain
 * fields that stay null until their setters run.
 */
package com.brivero.app.newui.bean;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.course.CourseWithOtherInfo;

import java.util.List;

public class ListCourseMessage2 extends Message {
	List<CourseWithOtherInfo> courseList;
	Long allSize;

	public ListCourseMessage2() {
	}

	/**
	 * Hands result straight to the Message constructor; courseList and allSize still start null
	 * here.
	 */
	public ListCourseMessage2(String result) {
		super(result);
	}

	public List<CourseWithOtherInfo> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<CourseWithOtherInfo> courseList) {
		this.courseList = courseList;
	}

	public Long getAllSize() {
		return allSize;
	}

	public void setAllSize(Long allSize) {
		this.allSize = allSize;
	}

}
