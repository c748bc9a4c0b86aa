/*
 * Daily course recommendation record extended with the recommended course and its extra info. That
 * course is attached through setCourseWithOtherInfo and is null until then.
 */
package com.elvovo.edu.ucenter.models.course;

import com.elvovo.edu.ucenter.models.base.CourseDailyRecommend;

public class CourseDailyRecommendWithCourse extends CourseDailyRecommend{
	private CourseWithOtherInfo courseWithOtherInfo;//关联的公共课程

	public CourseWithOtherInfo getCourseWithOtherInfo() {
		return courseWithOtherInfo;
	}

	public void setCourseWithOtherInfo(CourseWithOtherInfo courseWithOtherInfo) {
		this.courseWithOtherInfo = courseWithOtherInfo;
	}
	
}
