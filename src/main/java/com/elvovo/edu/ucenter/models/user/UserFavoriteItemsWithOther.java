/*
 * Favourite item record extended with seven related objects: an enriched user profile, a plain
 * activity and an activity with agency, a plain course and a full course view, a configure object
 * and an agency-school relation. Each is an independent reference that starts null, and nothing
 * here links the plain and enriched variants or says which ones are filled for a given item, so
 * callers must null-check whichever they read.
 */
package com.elvovo.edu.ucenter.models.user;

import com.elvovo.edu.ucenter.models.activity.ActivityWithAgency;
import com.elvovo.edu.ucenter.models.base.Activities;
import com.elvovo.edu.ucenter.models.base.AgencySchools;
import com.elvovo.edu.ucenter.models.base.Courses;
import com.elvovo.edu.ucenter.models.base.UserFavoriteItems;
import com.elvovo.edu.ucenter.models.course.Configure;
import com.elvovo.edu.ucenter.models.course.CourseWithOtherInfo;

public class UserFavoriteItemsWithOther extends UserFavoriteItems {

	/**
	 * Enriched profile whose grade and school are nested, the school in turn holding area and
	 * city.
	 */
	private UserProfileWithOther userProfileWithOther;
	/**
	 * 动态
	 */
	private Activities activities;

	/**
	 * 课程信息
	 */
	private Courses courses;

	/**
	 * 课程全部信息
	 */
	private CourseWithOtherInfo courseWithOtherInfo;

	/**
	 * Kept apart from activities; setting one never sets the other, so both, one or neither may be
	 * present.
	 */
	private ActivityWithAgency	activityWithAgency;

	/**
	 *  配置表
	 */
	private Configure configure;

	/**
	 *  学校、机构的关系实体
	 */
	private AgencySchools agencySchools;

	public UserProfileWithOther getUserProfileWithOther() {
		return userProfileWithOther;
	}

	public void setUserProfileWithOther(UserProfileWithOther userProfileWithOther) {
		this.userProfileWithOther = userProfileWithOther;
	}

	public Activities getActivities() {
		return activities;
	}

	public void setActivities(Activities activities) {
		this.activities = activities;
	}

	public Courses getCourses() {
		return courses;
	}

	public void setCourses(Courses courses) {
		this.courses = courses;
	}

	/**
	 * Separate from courses and not kept in step with it by any code here.
	 */
	public CourseWithOtherInfo getCourseWithOtherInfo() {
		return courseWithOtherInfo;
	}

	public void setCourseWithOtherInfo(CourseWithOtherInfo courseWithOtherInfo) {
		this.courseWithOtherInfo = courseWithOtherInfo;
	}

	public ActivityWithAgency getActivityWithAgency() {
		return activityWithAgency;
	}

	public void setActivityWithAgency(ActivityWithAgency activityWithAgency) {
		this.activityWithAgency = activityWithAgency;
	}

	public Configure getConfigure() {
		return configure;
	}

	public void setConfigure(Configure configure) {
		this.configure = configure;
	}

	public AgencySchools getAgencySchools() {
		return agencySchools;
	}

	public void setAgencySchools(AgencySchools agencySchools) {
		this.agencySchools = agencySchools;
	}
}
