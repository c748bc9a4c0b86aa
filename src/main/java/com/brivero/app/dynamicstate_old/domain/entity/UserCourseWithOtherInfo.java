/*
 * Course listed on a user's page as sent by the server; every field is read through a getter and
 * none can be set.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * A course of a user's page. type 1 一对一, 2 辅导班; coordinates may be absent.
 */
public class UserCourseWithOtherInfo implements Serializable {
	private long id;
	private String name;
	private String agencyName;
	private String teacher;
	private int type;
	/**
	 * Prices and coordinates are boxed Double, so a missing value stays null; unboxing one into a
	 * double throws NullPointerException, so callers must check it first.
	 */
	private Double coursePrice;
	private Double actualPrice;
	private String schoolName;
	private String thumbnail;
	private Double longtitude;
	private Double latitude;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public String getTeacher() {
		return teacher;
	}

	public int getType() {
		return type;
	}

	public Double getCoursePrice() {
		return coursePrice;
	}

	public Double getActualPrice() {
		return actualPrice;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public Double getLongtitude() {
		return longtitude;
	}

	public Double getLatitude() {
		return latitude;
	}
}
