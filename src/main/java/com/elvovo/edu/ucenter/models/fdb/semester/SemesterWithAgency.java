/*
 * Semester record widened with its agency object; the reference is null until set and the
 * accessors neither copy nor check it.
 */
package com.elvovo.edu.ucenter.models.fdb.semester;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.elvovo.edu.ucenter.models.base.FdbSemester;

public class SemesterWithAgency extends FdbSemester{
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
