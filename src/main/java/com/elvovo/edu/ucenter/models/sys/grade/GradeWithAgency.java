/*
 * Grade record widened with its agency object; the reference is null until set and is stored
 * without copying or checks.
 */
package com.elvovo.edu.ucenter.models.sys.grade;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.elvovo.edu.ucenter.models.base.SysGrade;

public class GradeWithAgency extends SysGrade{
	/**
     * 所属机构
     */
    private Agencies agencies;

	public Agencies getAgencies() {
		return agencies;
	}

	public void setAgencies(Agencies agencies) {
		this.agencies = agencies;
	}

}
