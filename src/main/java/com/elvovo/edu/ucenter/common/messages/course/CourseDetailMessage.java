/*
 * Combines one CourseWithOtherInfo with a school image count and a single school image string, on
 * top of the inherited Message state. The three values are set independently, and none of them is
 * computed from another.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.course.CourseWithOtherInfo;

public class CourseDetailMessage extends Message {

	private static final long serialVersionUID = 1L;
	CourseWithOtherInfo course;
	/**
	 * 课程所属学校的学校形象图片数量
	 */
	int schoolImageCount;
	/**
	 * 课程所属学校的学校形象图片地址
	 */
	String schoolImage;
	
	/**
	 * Forwards result to the Message constructor. The course and schoolImage start null and
	 * schoolImageCount starts at 0.
	 */
	public CourseDetailMessage(String result) {
		super(result);
	}

	public CourseDetailMessage() {
	}

	public CourseWithOtherInfo getCourse() {
		return course;
	}

	public void setCourse(CourseWithOtherInfo course) {
		this.course = course;
	}

	/**
	 * Returns 0 when the count was never set, because the field is a primitive int. It is not
	 * checked against schoolImage.
	 */
	public int getSchoolImageCount() {
		return schoolImageCount;
	}

	public void setSchoolImageCount(int schoolImageCount) {
		this.schoolImageCount = schoolImageCount;
	}

	public String getSchoolImage() {
		return schoolImage;
	}

	public void setSchoolImage(String schoolImage) {
		this.schoolImage = schoolImage;
	}
}
