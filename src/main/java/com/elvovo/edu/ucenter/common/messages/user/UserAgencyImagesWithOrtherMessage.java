/*
 * Response message holding a list of UserAgencyImagesWithOrther records under the name agencies,
 * exposed only through a getter and a setter over the Message base.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.UserAgencyImagesWithOrther;

import java.util.List;

public class UserAgencyImagesWithOrtherMessage extends Message{
	private List<UserAgencyImagesWithOrther> agencies;

	public List<UserAgencyImagesWithOrther> getAgencies() {
		return agencies;
	}

	public void setAgencies(List<UserAgencyImagesWithOrther> agencies) {
		this.agencies = agencies;
	}
}
