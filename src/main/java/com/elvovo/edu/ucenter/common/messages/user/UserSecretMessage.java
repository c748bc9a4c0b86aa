/*
 * Response message whose getData override returns a UserSecret held in its own private field.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserSecret;

public class UserSecretMessage extends Message{
	
	private UserSecret data;

	/**
	 * Narrows the base getData return type covariantly to UserSecret and reads only this class's
	 * own field.
	 */
	@Override
	public UserSecret getData() {
		return data;
	}

	public void setData(UserSecret data) {
		this.data = data;
	}

}
