/*
 * Carries a list of CourseSetUpItem entries on top of the inherited Message state. With no
 * constructor declared, the list starts null.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.course.CourseSetUpItem;

import java.util.List;

/**
 * 课程配置信息返回
 */
public class CourseSetUpWithOtherInfoMessage extends Message{

	private List<CourseSetUpItem> courseSetUps;

	public List<CourseSetUpItem> getCourseSetUps() {
		return courseSetUps;
	}

	public void setCourseSetUps(List<CourseSetUpItem> courseSetUps) {
		this.courseSetUps = courseSetUps;
	}
	
}
