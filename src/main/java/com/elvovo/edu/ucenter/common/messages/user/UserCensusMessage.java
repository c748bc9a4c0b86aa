/*
 * Response message carrying a single UserCensus object, stored in a private field and read back
 * through its getter.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserCensus;

public class UserCensusMessage extends Message {
	
	private UserCensus census;

	public UserCensus getCensus() {
		return census;
	}

	public void setCensus(UserCensus census) {
		this.census = census;
	}

}
