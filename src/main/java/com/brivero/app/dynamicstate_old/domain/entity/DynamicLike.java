/*
 * Like record from the server: the liker's profile id and avatar, getters only.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

/**
 * 点赞记录
 */
public class DynamicLike {
	private long userProfileId;
	private String headUrl;

	public long getUserProfileId() {
		return userProfileId;
	}

	public String getHeadUrl() {
		return headUrl;
	}
}
