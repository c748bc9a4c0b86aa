/*
 * Forward record read from the server: who forwarded, their avatar and when; getters only, so Gson
 * sets every field.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

/**
 * 转发记录
 */
public class DynamicFoward {
	private String userName;
	private String headUrl;
	private long forwardTime;

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public long getForwardTime() {
		return forwardTime;
	}
}
