/*
 * Upload token holder, set only through the constructor.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

/**
 * 七牛上传凭证
 */
public class Token {
	private String token;

	public Token(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
