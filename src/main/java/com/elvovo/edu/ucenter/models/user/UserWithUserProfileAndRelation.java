/*
 * User record combined with a user profile and a relation detail view, so one object carries the
 * account, its profile and its relation data; both extra references start null and are stored as
 * given.
 */
package com.elvovo.edu.ucenter.models.user;

import com.elvovo.edu.ucenter.models.base.UserProfile;
import com.elvovo.edu.ucenter.models.base.Users;

/**
 * 自定义，user + userprofile
 */
public class UserWithUserProfileAndRelation extends Users {
    private UserProfile userProfile;

    /**
     * Relation detail type taken from this same package with no import, held whole rather than as
     * an id.
     */
    private UserRelationDetailWithRelation userRelationDetailWithRelation;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

	public UserRelationDetailWithRelation getUserRelationDetailWithRelation() {
		return userRelationDetailWithRelation;
	}

	public void setUserRelationDetailWithRelation(UserRelationDetailWithRelation userRelationDetailWithRelation) {
		this.userRelationDetailWithRelation = userRelationDetailWithRelation;
	}
}
