/*
 * Carries a list of Agencies records on top of the inherited Message state. The setter stores the
 * given list reference as is, without copying it.
 */
package com.elvovo.edu.ucenter.common.messages;

import com.elvovo.edu.ucenter.models.base.Agencies;

import java.util.List;

public class AgencyMessage extends Message {
	
	private List<Agencies>  agencyItems;

	public List<Agencies> getAgencyItems() {
		return agencyItems;
	}

	public void setAgencyItems(List<Agencies> agencyItems) {
		this.agencyItems = agencyItems;
	}

	
}
