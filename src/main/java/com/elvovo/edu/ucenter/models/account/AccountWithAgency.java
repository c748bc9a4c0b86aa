/*
 * Agency account record extended with an Agencies object, which is attached separately through
 * setAgencies and is null until then.
 */
package com.elvovo.edu.ucenter.models.account;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.elvovo.edu.ucenter.models.base.AgencyAccount;

public class AccountWithAgency extends AgencyAccount{
	private Agencies agencies;

	public Agencies getAgencies() {
		return agencies;
	}

	public void setAgencies(Agencies agencies) {
		this.agencies = agencies;
	}
	
}
