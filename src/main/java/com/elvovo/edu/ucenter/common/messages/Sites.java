/*
 * Holds an id, an oaId, sitecolumn and siterow values, a status code and a remedialClassRoomId.
 * Each is exposed through a getter and setter pair that does no checks, so any value, null
 * included, is stored as given.
 */
package com.elvovo.edu.ucenter.common.messages;

public class Sites {
	/**
	 * Every field is a boxed, package-private type, so each starts null. Code that unboxes a
	 * getter result into a primitive throws NullPointerException if the setter never ran.
	 */
	Long id;
	Long oaId;
	Integer sitecolumn;
	Integer siterow;
	Integer status;
	Long remedialClassRoomId;
	
	public Long getRemedialClassRoomId() {
		return remedialClassRoomId;
	}
	public void setRemedialClassRoomId(Long remedialClassRoomId) {
		this.remedialClassRoomId = remedialClassRoomId;
	}
	public Long getOaId() {
		return oaId;
	}
	public void setOaId(Long oaId) {
		this.oaId = oaId;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getSitecolumn() {
		return sitecolumn;
	}
	public void setSitecolumn(Integer sitecolumn) {
		this.sitecolumn = sitecolumn;
	}
	public Integer getSiterow() {
		return siterow;
	}
	public void setSiterow(Integer siterow) {
		this.siterow = siterow;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	
}
