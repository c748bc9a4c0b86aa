/*
 * Serializable blacklist record holding a row id, two user ids and a time as longs, with setters
 * that store any value unchecked.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * 黑名单
 */
public class Blacklist implements Serializable {
	/**
	 * Primitive longs, so unset fields read as 0 rather than null.
	 */
	private long id; //黑名单表id
	private long userBlackId; //被黑人的id
	private long userProfileId; //黑别人人的id
	private long defriendTime;//拉黑时间

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserBlackId() {
		return userBlackId;
	}

	public void setUserBlackId(long userBlackId) {
		this.userBlackId = userBlackId;
	}

	public long getUserProfileId() {
		return userProfileId;
	}

	public void setUserProfileId(long userProfileId) {
		this.userProfileId = userProfileId;
	}

	public long getDefriendTime() {
		return defriendTime;
	}

	public void setDefriendTime(long defriendTime) {
		this.defriendTime = defriendTime;
	}
}
