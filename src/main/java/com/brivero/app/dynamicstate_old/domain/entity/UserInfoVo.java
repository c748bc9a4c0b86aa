package com.brivero.app.dynamicstate_old.domain.entity;

/**
 * A user found by nickname search. isAttended 1 = followed by the current user.
 */
public class UserInfoVo {
	private long userProfileId;
	private String userName;
	private String headUrl;
	private int usertype;
	/**
	 * The setter flips the follow state in a shown search result without reloading.
	 */
	private int isAttended;

	public long getUserProfileId() {
		return userProfileId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public int getUsertype() {
		return usertype;
	}

	public int getIsAttended() {
		return isAttended;
	}

	public void setIsAttended(int isAttended) {
		this.isAttended = isAttended;
	}
}
