/*
 * Settings record for one course. It holds visibility switches, an audit teacher id and date, and
 * a remark, all as nullable fields with plain accessors.
 */
package com.elvovo.edu.ucenter.models.course;

import java.util.Date;

/**
 * Session课程管理-独立的模块
 * 
 */
public class Configure {

	/**
	 * The remark and every allow field are Strings, and the allow fields' own comments name 是 and
	 * 否 as their values. Checks must therefore compare strings and handle null rather than test a
	 * boolean.
	 */
	private String remark;//备注
	/** id */
	private Long id;
	/** courseId */
	private Long courseId;
	/** allowSyllabus */
	private String allowSyllabus;
	/** auditTeacherid */
	private Long auditTeacherid;

	/** 允许查询错题库   是/否 */
	private String allowWrong;

	/** 允许完整个人空间已学内容 是/否*/
	private String allowMessageBox;

	/** 允许查看容量 是/否 */
	private String allowHeavy;

	/** 允许作业检查情况  是/否*/
	private String allowCheckWork;

	/**  允许查看座位检测  是/否*/
	private String allowSeat;

	/**  audit_date  */
	private Date auditDate;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * id and courseId are separate boxed Longs; nothing in this class ties them together or checks
	 * either one for null.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCourseId() {
		return courseId;
	}

	public void setCourseId(Long courseId) {
		this.courseId = courseId;
	}

	public String getAllowSyllabus() {
		return allowSyllabus;
	}

	public void setAllowSyllabus(String allowSyllabus) {
		this.allowSyllabus = allowSyllabus;
	}

	/**
	 * auditTeacherid is a boxed Long, so it reads as null, not zero, when it was never set, and
	 * unboxing it in that state throws.
	 */
	public Long getAuditTeacherid() {
		return auditTeacherid;
	}

	public void setAuditTeacherid(Long auditTeacherid) {
		this.auditTeacherid = auditTeacherid;
	}

	public String getAllowWrong() {
		return allowWrong;
	}

	public void setAllowWrong(String allowWrong) {
		this.allowWrong = allowWrong;
	}

	public String getAllowMessageBox() {
		return allowMessageBox;
	}

	public void setAllowMessageBox(String allowMessageBox) {
		this.allowMessageBox = allowMessageBox;
	}

	public String getAllowHeavy() {
		return allowHeavy;
	}

	public void setAllowHeavy(String allowHeavy) {
		this.allowHeavy = allowHeavy;
	}

	public String getAllowCheckWork() {
		return allowCheckWork;
	}

	public void setAllowCheckWork(String allowCheckWork) {
		this.allowCheckWork = allowCheckWork;
	}

	public String getAllowSeat() {
		return allowSeat;
	}

	public void setAllowSeat(String allowSeat) {
		this.allowSeat = allowSeat;
	}

	/**
	 * The getter returns the stored Date instance itself. Because Date is mutable, a caller that
	 * changes the returned object also changes this record.
	 */
	public Date getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(Date auditDate) {
		this.auditDate = auditDate;
	}


}
