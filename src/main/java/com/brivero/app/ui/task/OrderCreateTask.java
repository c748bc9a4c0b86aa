/*
 * Creates an order for a course by posting course_id and tells a Handler how it went. The JSON
 * reply is read into the shared Message type. Result "0" sends SUCCESS carrying the reply's data
 * as a string under "order_id". Result "1", a null reply or any thrown exception sends ERROR, with
 * an "errMessage" string in the Bundle when there is text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class OrderCreateTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	
	private static final String TAG = LogUtils.makeLogTag(OrderCreateTask.class);
	private static final String ORDER_CREATE_URL = "http://edu.learning.example/learning/app/order/create_order";
	// 发送给Handler的消息类型
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	
	private Context context;
	private Handler handler;
	
	public OrderCreateTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
	
		MultiValueMap<String, String> paramsMap = new LinkedMultiValueMap<>();
		// course_id is the only field posted.
		paramsMap.add("course_id", params[0].get("course_id"));
		
		try {
			
			// The fully qualified name keeps the server's reply type apart from
			// android.os.Message, which is imported for the handler messages.
			com.elvovo.edu.ucenter.common.messages.Message msg = restTemplate.postForObject(ORDER_CREATE_URL, paramsMap,
					com.elvovo.edu.ucenter.common.messages.Message.class);
			
			if (msg != null) {
				if (msg.getResult().equals("0")) {
					sendSuccessMessage(msg.getData());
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
		// Returns null because the outcome reaches the caller only through the handler.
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
	 * @param order 	Success回调消息
	 */
	private void sendSuccessMessage(Object order){
		Message msg = new Message();
		msg.what = SUCCESS;
		Bundle data = new Bundle();
		// Whatever the server put in data is sent as its toString() text, so a value 42 arrives as
		// "42". A null data throws inside the try of doInBackground and turns into an ERROR
		// message.
		data.putSerializable("order_id", order.toString());
        msg.setData(data);
		handler.sendMessage(msg);
	}
	
	
}
