/*
 * Course filter record extended with its agency and its subject as full objects. Both are set
 * independently through their setters and stay null until then.
 */
package com.elvovo.edu.ucenter.models.course;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.elvovo.edu.ucenter.models.base.AgencyCourseFilter;
import com.elvovo.edu.ucenter.models.base.SysSubject;

public class AgencyCourseFilterWithFullInfo extends AgencyCourseFilter{
	
	/**
	 * This field is named agency, unlike the agencies field used in the sibling wrapper classes.
	 */
	private Agencies agency;
	
	private SysSubject subject;

	public Agencies getAgency() {
		return agency;
	}

	public void setAgency(Agencies agency) {
		this.agency = agency;
	}

	public SysSubject getSubject() {
		return subject;
	}

	public void setSubject(SysSubject subject) {
		this.subject = subject;
	}

}
