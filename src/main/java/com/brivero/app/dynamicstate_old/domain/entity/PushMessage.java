package com.brivero.app.dynamicstate_old.domain.entity;

/**
 * 消息. module 3 is a message about a user (e.g. a new fan); others are about a dynamic.
 */
public class PushMessage {
	private long id;
	/**
	 * Module 3 is about a user. A field the server leaves out parses as 0 or null.
	 */
	private int module;
	private long senderProfileId;
	private String senderName;
	private String senderHeadurl;
	/**
	 * These describe the dynamic a message is about. When the server omits them they stay 0 and
	 * null.
	 */
	private long dynamicId;
	private String dynamicImgPath;
	private String content;
	private long sendTime;

	public long getId() {
		return id;
	}

	public int getModule() {
		return module;
	}

	public long getSenderProfileId() {
		return senderProfileId;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderHeadurl() {
		return senderHeadurl;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	public String getDynamicImgPath() {
		return dynamicImgPath;
	}

	public String getContent() {
		return content;
	}

	public long getSendTime() {
		return sendTime;
	}
}
