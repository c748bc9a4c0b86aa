/*
 * Pairs a single ActivityWithAgency value with the inherited Message state.
 */
package com.elvovo.edu.ucenter.common.messages.activity;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.activity.ActivityWithAgency;

public class ActivityDetailMessage extends Message{
	private ActivityWithAgency activityWithAgency;

	/**
	 * Hands result to the Message constructor. The activity field stays null until
	 * setActivityWithAgency is called.
	 */
	public ActivityDetailMessage(String result) {
		super(result);
	}

	/**
	 * Uses Message's no-argument constructor, so the activity field starts null.
	 */
	public ActivityDetailMessage() {
		
	}

	public ActivityWithAgency getActivityWithAgency() {
		return activityWithAgency;
	}

	public void setActivityWithAgency(ActivityWithAgency activityWithAgency) {
		this.activityWithAgency = activityWithAgency;
	}

}
