/*
 * Branch-school image record extended with the branch school's name, which is carried as a plain
 * string beside the inherited fields.
 */
package com.elvovo.edu.ucenter.models.agencyschoolimages;

import com.elvovo.edu.ucenter.models.base.AgencySchoolImages;

public class AgencySchoolImagesWithOther extends AgencySchoolImages {
	private String agencySchoolName;//分校名称

	public String getAgencySchoolName() {
		return agencySchoolName;
	}

	public void setAgencySchoolName(String agencySchoolName) {
		this.agencySchoolName = agencySchoolName;
	}
}
