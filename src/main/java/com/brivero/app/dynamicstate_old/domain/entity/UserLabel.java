/*
 * One label of a user, read through UserIntroduce's labelList.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * 用户标签
 */
public class UserLabel implements Serializable {
	private String labelName;

	public String getLabelName() {
		return labelName;
	}
}
