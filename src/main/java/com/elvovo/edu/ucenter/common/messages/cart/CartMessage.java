/*
 * Carries a list of ShoppingCartWithCourse entries on top of the inherited Message state.
 */
package com.elvovo.edu.ucenter.common.messages.cart;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.models.cart.ShoppingCartWithCourse;

import java.util.List;

/**
 * 购物车信息对象
 *
 */
public class CartMessage extends Message {
	private List<ShoppingCartWithCourse> cartItems;

	/**
	 * Passes result to the Message constructor. cartItems remains null until it is set.
	 */
	public CartMessage(String result) {
		super(result);
	}

	/**
	 * Relies on Message's no-argument constructor, so cartItems also starts null here.
	 */
	public CartMessage() {
		
	}

	public List<ShoppingCartWithCourse> getCartItems() {
		return cartItems;
	}

	public void setCartItems(List<ShoppingCartWithCourse> cartItems) {
		this.cartItems = cartItems;
	}
}
