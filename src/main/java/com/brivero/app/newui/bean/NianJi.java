/*
 * Holds a response of four status strings and a list of GradeEntity records, each pairing grade
 * and subject names with their ids. All accessors store or return fields unchanged, so nothing is
 * validated or copied.
 */
package com.brivero.app.newui.bean;

import java.util.List;

public class NianJi {

	private String result;
	private String data;
	private String errorMessage;
	private String errorCode;

	/**
	 * Null until setGrade runs; getGrade returns this same list, so changes made through it show
	 * in this object.
	 */
	private List<GradeEntity> grade;

	public void setResult(String result) {
		this.result = result;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setGrade(List<GradeEntity> grade) {
		this.grade = grade;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getResult() {
		return result;
	}

	public String getData() {
		return data;
	}

	public List<GradeEntity> getGrade() {
		return grade;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Non-static inner class, so building one needs an existing NianJi, as in nianJi.new
	 * GradeEntity().
	 */
	public class GradeEntity {
		private String subjectName;
		/**
		 * Every id here, including gradeId, subjectId, userProfileId and agencyId, is a String, so
		 * compare with equals rather than == and parse before any numeric use.
		 */
		private String id;
		private String gradeName;
		private String gradeCode;
		private String subjectId;
		private String userProfileId;
		private String gradeId;
		private String agencyId;

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}

		public void setGradeCode(String gradeCode) {
			this.gradeCode = gradeCode;
		}

		public void setSubjectId(String subjectId) {
			this.subjectId = subjectId;
		}

		public void setUserProfileId(String userProfileId) {
			this.userProfileId = userProfileId;
		}

		public void setGradeId(String gradeId) {
			this.gradeId = gradeId;
		}

		public void setAgencyId(String agencyId) {
			this.agencyId = agencyId;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public String getId() {
			return id;
		}

		public String getGradeName() {
			return gradeName;
		}

		public String getGradeCode() {
			return gradeCode;
		}

		public String getSubjectId() {
			return subjectId;
		}

		public String getUserProfileId() {
			return userProfileId;
		}

		public String getGradeId() {
			return gradeId;
		}

		public String getAgencyId() {
			return agencyId;
		}
	}
}
