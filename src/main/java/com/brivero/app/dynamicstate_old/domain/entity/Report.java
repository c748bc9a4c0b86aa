/*
 * Report payload built by the caller through setters and only sent, never read here; every field
 * is @Expose, and Gson uses the field names, userProileId included, as JSON keys.
 */
package com.brivero.app.dynamicstate_old.domain.entity;

import com.google.gson.annotations.Expose;

/**
 * 举报
 */
public class Report {
	@Expose
	private long dynamicId;
	@Expose
	private int reason;
	@Expose
	private String remark;
	@Expose
	private long userProileId;
	@Expose
	private long reporterId;
	@Expose
	private String reporterName;

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUserProileId(long userProileId) {
		this.userProileId = userProileId;
	}

	public void setReporterId(long reporterId) {
		this.reporterId = reporterId;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}
}
