/*
 * Wraps a list of AgencySchools records in a Message subclass. No constructor is declared, so only
 * the default one exists and the list stays null until it is set.
 */
package com.elvovo.edu.ucenter.common.messages;

import com.elvovo.edu.ucenter.models.base.AgencySchools;

import java.util.List;

public class AgencySchoolMessage extends Message {

	
	/**
	 * The field is package-private, so classes in this package can read or replace it without
	 * going through the accessors.
	 */
	List<AgencySchools> agencySchools;

	public List<AgencySchools> getAgencySchools() {
		return agencySchools;
	}

	public void setAgencySchools(List<AgencySchools> agencySchools) {
		this.agencySchools = agencySchools;
	}
	
}
