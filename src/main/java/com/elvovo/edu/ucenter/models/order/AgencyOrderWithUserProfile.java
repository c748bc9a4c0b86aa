/*
 * Order record paired with one user profile object; the profile field is package-private, starts
 * null and is stored exactly as given.
 */
package com.elvovo.edu.ucenter.models.order;

import com.elvovo.edu.ucenter.models.base.Orders;
import com.elvovo.edu.ucenter.models.base.UserProfile;

public class AgencyOrderWithUserProfile extends Orders{
	UserProfile userProfile;

	public UserProfile getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}
}
