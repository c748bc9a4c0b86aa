/*
 * Standalone holder, extending no record, of eight per-user counts, each with a plain getter and
 * setter and no logic between them.
 */
package com.elvovo.edu.ucenter.models.user;

public class UserCensus{
	/**
	 * 课程个数
	 */
	private int courseSize;
	
	/**
	 * 订单
	 */
	private int ordersSize;
	
	/**
	 * 我参加的课程 即 status为待上课的数量
	 */
	private int successSize;
	
	/**
	 * 待付款订单的数量
	 */
	private int toPaySize;
	
	/**
	 * 动态数量
	 */
	private int dynamicSize;
	
	/**
	 * 粉丝数量
	 */
	private int fansSize;
	
	/**
	 * 我的关注数量
	 */
	private int followSize;

	/**
	 * 我的待评数量
	 */
	private int evaluateSize;
	
	
	/**
	 * Every count is a primitive int, so a count never set reads as 0 and cannot be told apart
	 * from a real zero; no setter rejects negative values.
	 */
	public int getCourseSize() {
		return courseSize;
	}

	public void setCourseSize(int courseSize) {
		this.courseSize = courseSize;
	}

	public int getOrdersSize() {
		return ordersSize;
	}

	public void setOrdersSize(int ordersSize) {
		this.ordersSize = ordersSize;
	}

	public int getSuccessSize() {
		return successSize;
	}

	/**
	 * Stores whatever number it is given; the rule that this counts only courses waiting to be
	 * attended is not checked here.
	 */
	public void setSuccessSize(int successSize) {
		this.successSize = successSize;
	}

	public int getToPaySize() {
		return toPaySize;
	}

	public void setToPaySize(int toPaySize) {
		this.toPaySize = toPaySize;
	}

	public int getDynamicSize() {
		return dynamicSize;
	}

	public void setDynamicSize(int dynamicSize) {
		this.dynamicSize = dynamicSize;
	}

	public int getFansSize() {
		return fansSize;
	}

	public void setFansSize(int fansSize) {
		this.fansSize = fansSize;
	}

	public int getFollowSize() {
		return followSize;
	}

	public void setFollowSize(int followSize) {
		this.followSize = followSize;
	}

	public int getEvaluateSize() {
		return evaluateSize;
	}

	public void setEvaluateSize(int evaluateSize) {
		this.evaluateSize = evaluateSize;
	}
}
