/*
 * One verification image path, filled from the server's JSON.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * 认证图片
 */
public class UserCheckImage implements Serializable {
	private String imgPath;

	public String getImgPath() {
		return imgPath;
	}
}
