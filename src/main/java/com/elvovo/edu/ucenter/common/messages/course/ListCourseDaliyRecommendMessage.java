/*
 * Carries a list of CourseDailyRecommendWithCourse entries on top of the inherited Message state.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.course.CourseDailyRecommendWithCourse;

import java.util.List;

/**
 * 每日一课返回实体
 */
public class ListCourseDaliyRecommendMessage extends Message{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The field is package-private and starts null until setCourseList is called.
	 */
	List<CourseDailyRecommendWithCourse> courseList;

	/**
	 * Forwards result to the Message constructor.
	 */
	public ListCourseDaliyRecommendMessage(String result) {
		super(result);
	}

	/**
	 * The explicit super() call calls the same Message no-argument constructor that an empty body
	 * would.
	 */
	public ListCourseDaliyRecommendMessage() {
		super();
	}

	public List<CourseDailyRecommendWithCourse> getCourseList() {
		return courseList;
	}


	public void setCourseList(List<CourseDailyRecommendWithCourse> courseList) {
		this.courseList = courseList;
	}
}
