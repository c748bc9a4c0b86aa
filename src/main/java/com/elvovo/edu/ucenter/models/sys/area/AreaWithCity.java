/*
 * Area record carrying its city object, so area and city travel together, for example inside
 * SchoolWithOther.
 */
package com.elvovo.edu.ucenter.models.sys.area;

import com.elvovo.edu.ucenter.models.base.SysArea;
import com.elvovo.edu.ucenter.models.base.SysCity;

public class AreaWithCity extends SysArea {
	
	/**
	 * 城市
	 */
	private SysCity sysCity;

	public SysCity getSysCity() {
		return sysCity;
	}

	public void setSysCity(SysCity sysCity) {
		this.sysCity = sysCity;
	}
}
