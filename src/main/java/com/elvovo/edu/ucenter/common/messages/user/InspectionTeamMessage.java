/*
 * Response message holding a list of inspection teams. The list is set and read through plain
 * accessors on top of the Message base.
 */
package com.elvovo.edu.ucenter.common.messages.user;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.user.InspectionTeam;

import java.util.List;

public class InspectionTeamMessage extends Message{
	
	List<InspectionTeam> teams;
	
	public List<InspectionTeam> getTeams() {
		return teams;
	}
	
	public void setTeams(List<InspectionTeam> teams) {
		this.teams = teams;
	}

}
