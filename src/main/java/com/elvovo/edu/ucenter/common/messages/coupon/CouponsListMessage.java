/*
 * Carries a list of CouponsWithOther entries on top of the inherited Message state.
 */
package com.elvovo.edu.ucenter.common.messages.coupon;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.coupons.CouponsWithOther;

import java.util.List;

/**
 * 优惠券信息返回
 */
public class CouponsListMessage extends Message{
	private List<CouponsWithOther> couponsList;

	/**
	 * Forwards result to the Message constructor. couponsList is left null until setCouponsList
	 * runs.
	 */
	public CouponsListMessage(String result) {
		super(result);
	}

	/**
	 * Uses Message's no-argument constructor, so couponsList starts null.
	 */
	public CouponsListMessage() {
		
	}

	public List<CouponsWithOther> getCouponsList() {
		return couponsList;
	}

	public void setCouponsList(List<CouponsWithOther> couponsList) {
		this.couponsList = couponsList;
	}

}
