/*
 * Time slot record that adds only a school name string, holding the name itself rather than a
 * school object or id.
 */
package com.elvovo.edu.ucenter.models.timeslot;

import com.elvovo.edu.ucenter.models.base.SwaTimeSlot;

public class SwaTimeSlotWithOther extends SwaTimeSlot{
	
	/**
	 * 上课的校区
	 */
	private String agencySchoolName;

	public String getAgencySchoolName() {
		return agencySchoolName;
	}

	public void setAgencySchoolName(String agencySchoolName) {
		this.agencySchoolName = agencySchoolName;
	}
}
