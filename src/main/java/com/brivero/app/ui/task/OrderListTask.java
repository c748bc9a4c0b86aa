/*
 * Fetches the order list with a plain GET and hands it to a Handler. The JSON reply becomes an
 * OrderListMessage. Result "0" sends SUCCESS with the orders copied into an array under "orders".
 * Result "1", a null reply or an exception sends ERROR, with an "errMessage" string in the Bundle
 * when there is text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.order.OrderListMessage;
import com.elvovo.edu.ucenter.models.order.AgencyOrderDetail;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class OrderListTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	
	private static final String TAG = LogUtils.makeLogTag(OrderListTask.class);
	private static final String ORDER_LIST_URL = "http://edu.learning.example/learning/app/order/list_order";
	// 发送给Handler的消息类型
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	
	private Context context;
	private Handler handler;
	
	public OrderListTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		
		try {
			
			// No query string and no form fields; the request is the same on every run.
			OrderListMessage msg = restTemplate.getForObject(ORDER_LIST_URL, OrderListMessage.class);
			
			if (msg != null) {
				// A result other than "0" or "1" sends no message; a null result throws and is
				// caught below as ERROR.
				if (msg.getResult().equals("0")) {
					sendSuccessMessage(msg.getOrderList());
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
	 * @param orderList Success回调消息
	 */
	private void sendSuccessMessage(List<AgencyOrderDetail> orderList){
		Message msg = new Message();
		msg.what = SUCCESS;
		// Java arrays are Serializable, so the copy can go into the Bundle through
		// putSerializable. An empty list still yields a Bundle, holding an array of length 0;
		// three orders give an array of length 3. A null list throws here and ends up as ERROR.
		AgencyOrderDetail[] orders = new AgencyOrderDetail[orderList.size()];
		for (int i = 0; i < orderList.size(); i++) {
			orders[i] = orderList.get(i);
		}
		Bundle data = new Bundle();
		data.putSerializable("orders", orders);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	
}
