/*
 * Creates a payment for an order and hands the server's payment record and order items to a
 * Handler. Only the parameters the caller set are posted, so calls can pass different subsets of
 * fields. The reply is read as PaymentMessage. Result "0" sends SUCCESS with "payment" and an
 * "orderItems" array in a Bundle. Result "1", a null reply or an exception sends ERROR, with an
 * "errMessage" string when there is text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.order.PaymentMessage;
import com.elvovo.edu.ucenter.models.order.AgencyOrderItems;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class PaymentCreateTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	
	private static final String TAG = LogUtils.makeLogTag(PaymentCreateTask.class);
	private static final String PAYMENT_CREATE_URL = "http://edu.learning.example/learning/app/order/create_payment";
	// 发送给Handler的消息类型
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	
	private Context context;
	private Handler handler;
	
	public PaymentCreateTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		
		HashMap<String, String> param = params[0];
		MultiValueMap<String, String> paramsMap = new LinkedMultiValueMap<>();
		// The null checks keep unset keys out of the form: a map holding only order_id and
		// pay_amount posts exactly those two fields, and an empty map posts none.
		if (param.get("order_id")!=null) {
			paramsMap.add("order_id", param.get("order_id"));
		}
		if (param.get("pay_type")!=null) {
			paramsMap.add("pay_type", param.get("pay_type"));
		}
		if (param.get("pay_method")!=null) {
			paramsMap.add("pay_method", param.get("pay_method"));
		}
		if (param.get("pay_amount")!=null) {
			paramsMap.add("pay_amount", param.get("pay_amount"));
		}
		if (param.get("coupon_id")!=null) {
			paramsMap.add("coupon_id", param.get("coupon_id"));
		}
		if (param.get("item_ids")!=null) {
			paramsMap.add("item_ids", param.get("item_ids"));
		}
		if (param.get("course_hours")!=null) {
			paramsMap.add("course_hours", param.get("course_hours"));
		}
		
		try {

            // A network or conversion failure throws here and is handled by the catch below as
            // ERROR.
            PaymentMessage msg = restTemplate.postForObject(PAYMENT_CREATE_URL, paramsMap, PaymentMessage.class);
			
			if (msg != null) {
				if (msg.getResult().equals("0")) {
					// The whole reply is passed on, because both its payment and its order items
					// go into the SUCCESS Bundle.
					sendSuccessMessage(msg);
				}else if(msg.getResult().equals("1")){
					sendErrorMessage(msg.getErrorMessage());
				}
			}else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}
		return null;
	}
	
	
	/**
	 * 发送错误消息给Handler
	 * @param errMsg 错误消息
	 */
	private void sendErrorMessage(String errMsg){
		Message msg = new Message();
		msg.what = ERROR;
		if (errMsg != null) {
			Bundle data = new Bundle();
			data.putString("errMessage", errMsg);
			msg.setData(data);
		}
		handler.sendMessage(msg);
	}
	
	/**
	 * 发送回调消息给Handler
	 */
	private void sendSuccessMessage(PaymentMessage result){
		Message msg = new Message();
		msg.what = SUCCESS;
		// Three items give an array of length 3. Each element is cast to AgencyOrderItems, and an
		// element of another type throws ClassCastException, which reaches the catch in
		// doInBackground as ERROR. A null item list also throws before anything is sent.
		AgencyOrderItems[] items = new AgencyOrderItems[result.getOrderItems().size()];
		for (int i = 0; i < result.getOrderItems().size(); i++) {
			items[i] = (AgencyOrderItems) result.getOrderItems().get(i);
		}
		Bundle data = new Bundle();
		// putSerializable takes the payment directly, so its declared type must be Serializable
		// for this to compile.
		data.putSerializable("payment", result.getPayment());
		// The items go in as an array because a Java array passes putSerializable where a List
		// type does not.
		data.putSerializable("orderItems", items);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	
}
