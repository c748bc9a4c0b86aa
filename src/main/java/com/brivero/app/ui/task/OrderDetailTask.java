/*
 * Loads one order with its line items and passes it to a Handler. The reply is fetched as a raw
 * string and parsed with Gson into DingDanMessage. Result "0" puts the order bean straight into
 * Message.obj. Result "1" sends ERROR with a fixed text, a null parse result sends ERROR with no
 * data, and any exception sends ERROR with its message.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.brivero.app.XApplication;
import com.brivero.app.newui.bean.DingDanMessage;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.StringHttpMessageConverter;

public class OrderDetailTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	
	private static final String TAG = LogUtils.makeLogTag(OrderDetailTask.class);
	private static final String ORDER_DETAIL_URL = "http://edu.learning.example/learning/app/order/order_detail";
	// 发送给Handler的消息类型
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	
	private Context context;
	private Handler handler;
	
	public OrderDetailTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
		// Needed because the reply is requested as String.class and parsed by Gson below, not by a
		// JSON converter.
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        String id = params[0].get("order_id");
		
		try {
            // 以字符串接收响应，再用Gson解析
            String dataString = restTemplate.getForObject(ORDER_DETAIL_URL + "?order_id=" + id,String.class);

            Gson gson = new Gson();
            // Gson returns null for an empty body, which takes the null branch below.
            DingDanMessage message = gson.fromJson(dataString, DingDanMessage.class);
			
			if (message != null) {
				if (message.getResult().equals("0")) {
					sendSuccessMessage(message.getOrderWithLineitems());
				}else if(message.getResult().equals("1")){
					// Here the server's own error text is not forwarded; the handler always gets
					// the same fixed string.
					sendErrorMessage("订单创建失败");
				}
			}else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			// Prefixing "" passes the text "null" rather than a null reference to the log call
			// when the exception has no message.
			LogUtils.LOGE(TAG, ""+e.getMessage());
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
	 * @param orderItems 	Success回调消息
	 */
	private void sendSuccessMessage(DingDanMessage.OrderWithLineitemsBean orderItems){
		Message msg = new Message();
		msg.what = SUCCESS;
        // The bean goes in obj rather than a Bundle, so the handler receives the same object and
        // no Serializable step is needed.
        msg.obj = orderItems;
		handler.sendMessage(msg);
	}
	
	
}
