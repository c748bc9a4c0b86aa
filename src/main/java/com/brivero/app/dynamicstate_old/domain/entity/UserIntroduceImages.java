/*
 * One introduction image path, filled from the server's JSON.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * 简介图片
 */
public class UserIntroduceImages implements Serializable {
	private String imgPath;

	public String getImgPath() {
		return imgPath;
	}
}
