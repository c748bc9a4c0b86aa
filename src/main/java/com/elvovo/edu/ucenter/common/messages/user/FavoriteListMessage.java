/*
 * Response message carrying a list of a user's favorite items. It can be built empty or with a
 * result string, which goes straight to the Message base constructor.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserFavoriteItemsWithOther;

import java.util.List;

public class FavoriteListMessage extends Message {
	
	/**
	 * Package-private field that stays null until setFavoriteList is called.
	 */
	List<UserFavoriteItemsWithOther> favoriteList;
	
	public FavoriteListMessage(String result) {
		super(result);
	}

	public List<UserFavoriteItemsWithOther> getFavoriteList() {
		return favoriteList;
	}

	public void setFavoriteList(List<UserFavoriteItemsWithOther> favoriteList) {
		this.favoriteList = favoriteList;
	}

	public FavoriteListMessage() {
		super();
	}
}
