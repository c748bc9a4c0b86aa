/*
 * Serializable view of a related user that combines a profile id, display strings, relation flags
 * and a time; each field is set and read through plain accessors with no checks, so the object
 * holds exactly what callers last stored.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

public class AttentionUser implements Serializable {
	private long userProfileId;
	/**
	 * The String fields start as null and the setters accept null, so readers must handle a
	 * missing name, head url or phone code.
	 */
	private String userName;
	private String headUrl;
	/**
	 * usertype and isAttended are unchecked ints whose meaning is not fixed here; unset values
	 * read as 0.
	 */
	private int usertype;
	private int mutualAttended; //是否互相关注，1代表互相关注
	private int isAttended;
	private String phoneUniqueCode; // 关注相关人的手机唯一码
	private long attentionTime; //关注时间

	public long getUserProfileId() {
		return userProfileId;
	}

	public void setUserProfileId(long userProfileId) {
		this.userProfileId = userProfileId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public int getMutualAttended() {
		return mutualAttended;
	}

	public void setMutualAttended(int mutualAttended) {
		this.mutualAttended = mutualAttended;
	}

	public int getIsAttended() {
		return isAttended;
	}

	public void setIsAttended(int isAttended) {
		this.isAttended = isAttended;
	}

	public String getPhoneUniqueCode() {
		return phoneUniqueCode;
	}

	public void setPhoneUniqueCode(String phoneUniqueCode) {
		this.phoneUniqueCode = phoneUniqueCode;
	}

	public long getAttentionTime() {
		return attentionTime;
	}

	public void setAttentionTime(long attentionTime) {
		this.attentionTime = attentionTime;
	}
}
