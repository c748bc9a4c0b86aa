/*
 * Fetches the shopping cart items from the server on a background thread and hands them to a
 * Handler. doInBackground issues a GET with no parameters. For result code "0", sendSuccessMessage
 * copies the item list into an array stored in the Message's Bundle. Result "1", an empty reply or
 * any exception yields an ERROR Message instead.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.cart.CartMessage;
import com.elvovo.edu.ucenter.models.cart.ShoppingCartWithCourse;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class ShoppingCartListTask extends
		AsyncTask<HashMap<String, String>, Void, Void> {

	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	public static final int ERROR_WITH_MESSAGE = 2;

	private static final String TAG = LogUtils
			.makeLogTag(ShoppingCartListTask.class);
	private static final String SHOPPING_CART_LIST_URL = "http://edu.learning.example/portal/"
			+ "app/cart/list_cart_items";

	private Context context;

	private Handler handler;

	public ShoppingCartListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	private void sendErrorMessage(String errorMessage) {
		Message message = new Message();
		message.what = ERROR;
		if (errorMessage != null) {
			Bundle bundle = new Bundle();
			bundle.putString("errMessage", errorMessage);
			message.setData(bundle);
		}
		handler.sendMessage(message);
	}

	/**
	 * Copies the List into a ShoppingCartWithCourse array so it can be stored with
	 * putSerializable; the receiver reads it under the items key and casts it back to that array
	 * type. An empty list gives a zero-length array and still counts as SUCCESS. A null list
	 * throws here, inside doInBackground's try block, and so turns into an ERROR Message.
	 */
	private void sendSuccessMessage(List<ShoppingCartWithCourse> items) {
		Message message = new Message();
		ShoppingCartWithCourse[] cartItems = new ShoppingCartWithCourse[items
				.size()];

		for (int i = 0; i < items.size(); i++) {
			cartItems[i] = items.get(i);
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("items", cartItems);

		message.setData(bundle);
		message.what = SUCCESS;
		handler.sendMessage(message);
	}

	/**
	 * The params maps are never read, so the task can be executed with none.
	 */
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {

		XApplication app = (XApplication) context.getApplicationContext();

		XRestTemplate restTemplate = new XRestTemplate(app.getCookieStore(),
				context);
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());

		try {
			CartMessage msg = restTemplate.getForObject(
					SHOPPING_CART_LIST_URL, CartMessage.class);
			if (msg != null) {
				if (msg.getResult().equals("0")) {
					sendSuccessMessage(msg.getCartItems());
				} else if (msg.getResult().equals("1")) {
					sendErrorMessage(msg.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(null);
		}

		return null;
	}
}
