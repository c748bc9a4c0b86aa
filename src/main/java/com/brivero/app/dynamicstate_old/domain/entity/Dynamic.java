/*
 * Post model that Gson fills from the server and that screens pass as a Serializable intent extra,
 * as CommentActivity does. Gson reads and writes fields directly, so JSON keys are the field names
 * as written, such as pId and imgpath, and renaming a field changes what is sent and read. Fields
 * with setters are the ones callers change, either to build a repost before sending it or to
 * update a shown post's like, follow and collect state.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 动态. A repost (pId != 0) carries the original's content, title, url and images plus its own
 * forwardReason; the p* fields name the original post and author. Fields marked @Expose are the
 * ones sent when forwarding.
 */
public class Dynamic implements Serializable {
	private long id;
	@Expose
	private long pId; //原动态id
	/**
	 * Has only a setter; it is written out on forwarding and never read here.
	 */
	@Expose
	private long pCommentId;
	private long userProfileId;
	private String userName;
	private String remarkName;
	private String headUrl;
	@Expose
	private int type; //1长文 2普通
	@Expose
	private int usertype;
	@Expose
	private int pUsertype;
	@Expose
	private String content;
	@Expose
	private String title;
	@Expose
	private String url;
	@Expose
	private String imgpath; //图片key, 以;分隔
	@Expose
	private int isprivate;
	private long publishTime;
	/**
	 * Counts and flags are ints from the server; likeNum, isLiked, isAttended and isCollected have
	 * setters so a shown post can be updated without reloading, while commentNum, forwardNum,
	 * checkStatus and readnum have none.
	 */
	private int likeNum;
	private int isLiked;
	private int isAttended;
	private int isCollected;
	private int commentNum;
	private int forwardNum;
	private int checkStatus;
	private int readnum;
	/**
	 * Every non-transient field must be Serializable for the intent extra to work; DynamicComment
	 * is, and a field of a non-serializable type would make serialization fail.
	 */
	private List<DynamicComment> commentList;
	@Expose
	private String forwardReason;
	@Expose
	private String pUserName;
	@Expose
	private long pUserProfileId;

	public long getId() {
		return id;
	}

	public long getpId() {
		return pId;
	}

	public void setpId(long pId) {
		this.pId = pId;
	}

	public void setpCommentId(long pCommentId) {
		this.pCommentId = pCommentId;
	}

	public long getUserProfileId() {
		return userProfileId;
	}

	public String getUserName() {
		return userName;
	}

	public String getRemarkName() {
		return remarkName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public void setpUsertype(int pUsertype) {
		this.pUsertype = pUsertype;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public int getIsprivate() {
		return isprivate;
	}

	public void setIsprivate(int isprivate) {
		this.isprivate = isprivate;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public int getIsLiked() {
		return isLiked;
	}

	public void setIsLiked(int isLiked) {
		this.isLiked = isLiked;
	}

	public int getIsAttended() {
		return isAttended;
	}

	public void setIsAttended(int isAttended) {
		this.isAttended = isAttended;
	}

	public int getIsCollected() {
		return isCollected;
	}

	public void setIsCollected(int isCollected) {
		this.isCollected = isCollected;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public int getForwardNum() {
		return forwardNum;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public int getReadnum() {
		return readnum;
	}

	public List<DynamicComment> getCommentList() {
		return commentList;
	}

	public String getForwardReason() {
		return forwardReason;
	}

	public void setForwardReason(String forwardReason) {
		this.forwardReason = forwardReason;
	}

	public String getpUserName() {
		return pUserName;
	}

	public void setpUserName(String pUserName) {
		this.pUserName = pUserName;
	}

	public long getpUserProfileId() {
		return pUserProfileId;
	}

	public void setpUserProfileId(long pUserProfileId) {
		this.pUserProfileId = pUserProfileId;
	}
}
