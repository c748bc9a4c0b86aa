/*
 * Activity record extended with an associated Agencies object. It declares Serializable directly,
 * and the extra field stays null until setAgencies is called.
 */
package com.elvovo.edu.ucenter.models.activity;

import com.elvovo.edu.ucenter.models.base.Activities;
import com.elvovo.edu.ucenter.models.base.Agencies;

import java.io.Serializable;

public class ActivityWithAgency extends Activities implements Serializable{
	/**
	 * 机构
	 */
	private Agencies agencies;

	public Agencies getAgencies() {
		return agencies;
	}

	public void setAgencies(Agencies agencies) {
		this.agencies = agencies;
	}
	
}
