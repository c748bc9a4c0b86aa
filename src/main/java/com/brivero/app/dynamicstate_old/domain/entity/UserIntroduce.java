/*
 * Profile page model that Gson fills from the server and that can travel as a Serializable extra;
 * isAttended is its only setter, so follow state is the one value callers can change in place.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's or agency's page: profile, counts, labels and the introduction (usertype 1 = agency,
 * checkStatus 5 = verified, gender 1 male / 2 female, isAttended 1 = followed).
 */
public class UserIntroduce implements Serializable {
	private long userProfileId;
	private int usertype;
	private String userName;
	private String remarkName;
	private String headUrl;
	private String coverPhoto;
	private int gender;
	private String city;
	private String area;
	/**
	 * fansNum has no setter, so a local change of follow state leaves the count as loaded.
	 */
	private int attentionNum;
	private int fansNum;
	/**
	 * Lists stay null when the server omits them, since nothing here defaults them to empty.
	 */
	private List<UserLabel> labelList;
	private int isAttended;
	private int checkStatus;
	private String introduce;
	private String workTime;
	private String achievement;
	private String experience;
	/**
	 * AgencyTeamMember, UserCheckImage and UserIntroduceImages all implement Serializable, which
	 * serializing this object requires.
	 */
	private List<AgencyTeamMember> coreTeamList;
	private List<UserCheckImage> imgCheckList;
	private List<UserIntroduceImages> imgList;

	public long getUserProfileId() {
		return userProfileId;
	}

	public int getUsertype() {
		return usertype;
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

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public int getGender() {
		return gender;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public int getAttentionNum() {
		return attentionNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public List<UserLabel> getLabelList() {
		return labelList;
	}

	public int getIsAttended() {
		return isAttended;
	}

	public void setIsAttended(int isAttended) {
		this.isAttended = isAttended;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getWorkTime() {
		return workTime;
	}

	public String getAchievement() {
		return achievement;
	}

	public String getExperience() {
		return experience;
	}

	public List<AgencyTeamMember> getCoreTeamList() {
		return coreTeamList;
	}

	public List<UserCheckImage> getImgCheckList() {
		return imgCheckList;
	}

	public List<UserIntroduceImages> getImgList() {
		return imgList;
	}
}
