/*
 * Serializable message view that adds a system-message marker, a creator user and an agency to the
 * inherited message fields; the getters and setters only hold and return references.
 */
package com.elvovo.edu.ucenter.models.msg;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.elvovo.edu.ucenter.models.base.Messages;
import com.elvovo.edu.ucenter.models.base.Users;

import java.io.Serializable;

public class Message extends Messages implements Serializable{
	
	/**
	 * An int rather than a boolean, defaulting to 0 on each new instance; the setter accepts any
	 * value without a range check.
	 */
	private int isSystemMessage;
	
	private Users creator;
	
	private Agencies agency;

	public int getIsSystemMessage() {
		return isSystemMessage;
	}

	public void setIsSystemMessage(int isSystemMessage) {
		this.isSystemMessage = isSystemMessage;
	}

	public Users getCreator() {
		return creator;
	}

	public void setCreator(Users creator) {
		this.creator = creator;
	}

	public Agencies getAgency() {
		return agency;
	}

	public void setAgency(Agencies agency) {
		this.agency = agency;
	}


}
