/*
 * Response message that wraps one user's detailed profile. It is built empty or with a result
 * string forwarded to the Message base constructor.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;

public class UserDetailMessage extends Message {
	/**
	 * Explicit serialization version id, so Java serialization does not derive one from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;
	
	UserProfileWithOther userDetail;
	
	public UserDetailMessage(String result) {
		super(result);
	}

	public UserProfileWithOther getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(UserProfileWithOther userDetail) {
		this.userDetail = userDetail;
	}

	public UserDetailMessage() {
		super();
	}

}
