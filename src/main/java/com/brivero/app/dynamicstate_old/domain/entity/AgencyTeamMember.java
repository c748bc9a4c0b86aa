/*
 * Core team member of an agency page; with no setters, its image path and introduction come only
 * from deserialized JSON.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * 机构核心团队成员
 */
public class AgencyTeamMember implements Serializable {
	private String imagePath;
	private String introduce;

	public String getImagePath() {
		return imagePath;
	}

	public String getIntroduce() {
		return introduce;
	}
}
