/*
 * Homepage message that also carries a user profile object and an int system-message marker
 * alongside the inherited message fields.
 */
package com.elvovo.edu.ucenter.models.home;

import com.elvovo.edu.ucenter.models.base.HomepageMessages;
import com.elvovo.edu.ucenter.models.base.UserProfile;

public class HomePageMessageWithUserProfile extends HomepageMessages{
	/**
	 * Plain int, so it reads 0 until set and can never be null; the setter does not limit which
	 * values are allowed.
	 */
	private int isSystemMessage;
	
    private UserProfile userProfile;
    
	public UserProfile getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}

	public int getIsSystemMessage() {
		return isSystemMessage;
	}

	public void setIsSystemMessage(int isSystemMessage) {
		this.isSystemMessage = isSystemMessage;
	}

}
