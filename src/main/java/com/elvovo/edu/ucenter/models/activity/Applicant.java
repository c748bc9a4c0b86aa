/*
 * Holder that groups a user profile, an activity and an activity registration record into one
 * object for passing around together.
 */
package com.elvovo.edu.ucenter.models.activity;

import com.elvovo.edu.ucenter.models.base.Activities;
import com.elvovo.edu.ucenter.models.base.ActivitiesUserRegister;
import com.elvovo.edu.ucenter.models.base.UserProfile;

/**
 * Plain class with no base type. Each of the three fields is set independently, none is checked
 * against the others, and any unset field reads back as null.
 */
public class Applicant {
	private UserProfile userProfile;
	private Activities activity;
	private ActivitiesUserRegister activitiesUserRegister;
	public UserProfile getUserProfile() {
		return userProfile;
	}
	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}
	public Activities getActivity() {
		return activity;
	}
	public void setActivity(Activities activity) {
		this.activity = activity;
	}
	public ActivitiesUserRegister getActivitiesUserRegister() {
		return activitiesUserRegister;
	}
	public void setActivitiesUserRegister(
			ActivitiesUserRegister activitiesUserRegister) {
		this.activitiesUserRegister = activitiesUserRegister;
	}
}
