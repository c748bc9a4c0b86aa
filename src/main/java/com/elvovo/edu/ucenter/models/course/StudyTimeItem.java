/*
 * Flat record of one class time entry: planned and actual dates, time slot values, teachers,
 * status, a count, edit details, a remedial-class value and an OA id, all nullable and exposed
 * through plain accessors.
 */
package com.elvovo.edu.ucenter.models.course;

/**
 * 上课打卡时间
 * 
 */
public class StudyTimeItem {

	private Long id;
	/**
	 * date and actualDate are Longs rather than Date objects, so their unit and epoch come from
	 * whoever sets them; nothing here converts them.
	 */
	private Long date;
	private Long actualDate;
	private String timeSlotValue;
	/**
	 * defaultTimeSlot is a String while actualTimeSlot is an Integer, so the caller must convert
	 * one side before comparing a planned slot with an actual one.
	 */
	private String defaultTimeSlot;
	private Integer actualTimeSlot;
	private String actualTeacher;
	private String actualHelpTeacher;
	/**
	 * status, times and remedialClass are boxed Integers, so unboxing any of them into an int
	 * throws while it is still unset.
	 */
	private Integer status;
	private Integer times;
	private String editTimeUser;
	/**
	 * editTimeDate is a String, unlike the Long date fields above, so its format is whatever the
	 * setter was given.
	 */
	private String editTimeDate;
	private Integer remedialClass;
	private Long oaId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public Long getActualDate() {
		return actualDate;
	}

	public void setActualDate(Long actualDate) {
		this.actualDate = actualDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getTimes() {
		return times;
	}

	public void setTimes(Integer times) {
		this.times = times;
	}

	public String getActualTeacher() {
		return actualTeacher;
	}

	public void setActualTeacher(String actualTeacher) {
		this.actualTeacher = actualTeacher;
	}

	public String getActualHelpTeacher() {
		return actualHelpTeacher;
	}

	public void setActualHelpTeacher(String actualHelpTeacher) {
		this.actualHelpTeacher = actualHelpTeacher;
	}

	public String getDefaultTimeSlot() {
		return defaultTimeSlot;
	}

	public void setDefaultTimeSlot(String defaultTimeSlot) {
		this.defaultTimeSlot = defaultTimeSlot;
	}

	public Integer getActualTimeSlot() {
		return actualTimeSlot;
	}

	public void setActualTimeSlot(Integer actualTimeSlot) {
		this.actualTimeSlot = actualTimeSlot;
	}

	public String getEditTimeUser() {
		return editTimeUser;
	}

	public void setEditTimeUser(String editTimeUser) {
		this.editTimeUser = editTimeUser;
	}

	public String getEditTimeDate() {
		return editTimeDate;
	}

	public void setEditTimeDate(String editTimeDate) {
		this.editTimeDate = editTimeDate;
	}

	public Integer getRemedialClass() {
		return remedialClass;
	}

	public void setRemedialClass(Integer remedialClass) {
		this.remedialClass = remedialClass;
	}

	public Long getOaId() {
		return oaId;
	}

	public void setOaId(Long oaId) {
		this.oaId = oaId;
	}
	
	public String getTimeSlotValue() {
		return timeSlotValue;
	}

	public void setTimeSlotValue(String timeSlotValue) {
		this.timeSlotValue = timeSlotValue;
	}

}
