/*
 * Agency school record extended with an Agencies object, which is null until setAgencies attaches
 * it.
 */
package com.elvovo.edu.ucenter.models.agencyschools;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.elvovo.edu.ucenter.models.base.AgencySchools;

public class AgencySchoolsWithAgency extends AgencySchools {
	
	private Agencies agencies;

	public Agencies getAgencies() {
		return agencies;
	}

	public void setAgencies(Agencies agencies) {
		this.agencies = agencies;
	}
	
	
}
