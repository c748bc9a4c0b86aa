/*
 * Serializable record linking two user ids with a row id and a time, all held as long values
 * behind plain getters and setters that store input unchecked.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * 关注表
 */
public class Attention implements Serializable {
	/**
	 * Fields are primitive longs, so any value left unset reads as 0, never null.
	 */
	private long id; //关注表id
	private long userAttentionId; //被关注人的id
	private long userProfileId; //别人关注我的id
	private long attentionTime; //关注时间

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserAttentionId() {
		return userAttentionId;
	}

	public void setUserAttentionId(long userAttentionId) {
		this.userAttentionId = userAttentionId;
	}

	public long getUserProfileId() {
		return userProfileId;
	}

	public void setUserProfileId(long userProfileId) {
		this.userProfileId = userProfileId;
	}

	public long getAttentionTime() {
		return attentionTime;
	}

	public void setAttentionTime(long attentionTime) {
		this.attentionTime = attentionTime;
	}
}
