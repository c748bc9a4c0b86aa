/*
 * Serializable entry describing one recommended talent: ids, display strings, a type flag, a
 * count, a label list and an int tagLike, each exposed through a plain getter and setter that
 * stores values unchecked.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐达人
 */
public class RecommendTalent implements Serializable {
	/**
	 * id is separate from talentProfileId; both are longs and read as 0 until set.
	 */
	private long id;
	private long talentProfileId; //达人的id
	private String talentProfileName; //达人的昵称
	private String talentHeadurl; //达人的头像
	private String talentCoverPhoto;//达人的封面
	private long talentType;  //达人的类型，1代表是官方，0则不是
	private long likenum; //达人的粉丝数量
	/**
	 * Serializing this object also serializes this list, so the list implementation and its
	 * UserLabel elements must be serializable or writeObject throws.
	 */
	private List<UserLabel> labelList; //达人的标签
	private int tagLike;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTalentProfileId() {
		return talentProfileId;
	}

	public void setTalentProfileId(long talentProfileId) {
		this.talentProfileId = talentProfileId;
	}

	public String getTalentProfileName() {
		return talentProfileName;
	}

	public void setTalentProfileName(String talentProfileName) {
		this.talentProfileName = talentProfileName;
	}

	public String getTalentHeadurl() {
		return talentHeadurl;
	}

	public void setTalentHeadurl(String talentHeadurl) {
		this.talentHeadurl = talentHeadurl;
	}

	public String getTalentCoverPhoto() {
		return talentCoverPhoto;
	}

	public void setTalentCoverPhoto(String talentCoverPhoto) {
		this.talentCoverPhoto = talentCoverPhoto;
	}

	public long getTalentType() {
		return talentType;
	}

	public void setTalentType(long talentType) {
		this.talentType = talentType;
	}

	public long getLikenum() {
		return likenum;
	}

	public void setLikenum(long likenum) {
		this.likenum = likenum;
	}

	public List<UserLabel> getLabelList() {
		return labelList;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show up
	 * through getLabelList.
	 */
	public void setLabelList(List<UserLabel> labelList) {
		this.labelList = labelList;
	}

	public int getTagLike() {
		return tagLike;
	}

	public void setTagLike(int tagLike) {
		this.tagLike = tagLike;
	}
}
