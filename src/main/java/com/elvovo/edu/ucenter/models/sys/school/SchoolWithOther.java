/*
 * School record nesting an area that itself carries a city, so school, area and city are read
 * through one chain such as getSysAreaWithCity().getSysCity(); each link may be null.
 */
package com.elvovo.edu.ucenter.models.sys.school;

import com.elvovo.edu.ucenter.models.base.SysSchool;
import com.elvovo.edu.ucenter.models.sys.area.AreaWithCity;

public class SchoolWithOther extends SysSchool {
	
	/**
	 * 区域
	 */
	private AreaWithCity sysAreaWithCity;

	public AreaWithCity getSysAreaWithCity() {
		return sysAreaWithCity;
	}

	public void setSysAreaWithCity(AreaWithCity sysAreaWithCity) {
		this.sysAreaWithCity = sysAreaWithCity;
	}
}
