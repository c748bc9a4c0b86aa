package com.brivero.app.dynamicstate_old.domain.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 动态评论. pId is 0 for a comment on the post, else the profile id of the user replied to. Fields
 * marked @Expose are the ones sent when commenting.
 */
public class DynamicComment implements Serializable {
	private long id;
	@Expose
	private long dynamicId;
	/**
	 * This holds a user's profile id, not a comment id. CommentActivity sets it from
	 * replyTo.getUserProfileId() and leaves it 0 for a comment on the post.
	 */
	@Expose
	private long pId;
	@Expose
	private String pName;
	private long userProfileId;
	private String userName;
	/**
	 * CommentActivity sends 2 for a student and 1 otherwise.
	 */
	@Expose
	private int usertype;
	@Expose
	private String content;
	private long commentTime;

	public long getId() {
		return id;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public long getpId() {
		return pId;
	}

	public void setpId(long pId) {
		this.pId = pId;
	}

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public long getUserProfileId() {
		return userProfileId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCommentTime() {
		return commentTime;
	}
}
