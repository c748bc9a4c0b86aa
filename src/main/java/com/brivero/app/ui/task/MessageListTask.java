/*
 * Retrieves the message list in the background and delivers it to the caller's Handler as an array
 * inside a Bundle. doInBackground adds an optional timestamp query to a GET request, decodes the
 * JSON reply, and hands it either to sendSuccessMessage, which unpacks the list, or to
 * sendErrorMessage. params[0] must exist, because it is read outside the try block.
 */
package com.brivero.app.ui.task;

import static com.brivero.app.util.LogUtils.LOGE;
import static com.brivero.app.util.LogUtils.makeLogTag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvovo.edu.ucenter.common.messages.msg.MsgListMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

//获取消息列表任务
public class MessageListTask extends AsyncTask<HashMap<String,String>, Void, Void>{

	private Context context;
	
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String MESSAGE_LIST_URL ="http://edu.campus.example/server/app/msg/list_message";
	private static final String TAG = makeLogTag(MessageListTask.class);
	
	private Handler handler;
	
	public MessageListTask(Context context,Handler hander){
		this.context = context;
		this.handler = hander;
	}
	
	/**
	 * errMessage is attached only for non-null text, so a null reply or an exception without a
	 * message yields an ERROR message with no data.
	 */
	private void sendErrorMessage(String data){
		Message message = new Message();
		message.what = MessageListTask.ERROR;
		if(data != null){
			Bundle errorMsg = new Bundle();
			errorMsg.putString("errMessage", data);
			message.setData(errorMsg);
		}
		handler.sendMessage(message);
	}
	/**
	 * The list is copied into an array in order; for example, a list of 3 fills arr[0..2]. A null
	 * or empty list still posts SUCCESS, but with no Bundle at all.
	 */
	private void sendSuccessMessage(MsgListMessage result){
		Message message = new Message();
		message.what = MessageListTask.SUCCESS;
		 List<com.elvovo.edu.ucenter.models.msg.Message> datalist = result.getMessageList();
         if(datalist!=null){
        	 if(datalist.size()>0){
              	 com.elvovo.edu.ucenter.models.msg.Message [] arr = new com.elvovo.edu.ucenter.models.msg.Message[datalist.size()];
              	 for(int i = 0;i<datalist.size();i++){
              		 arr[i] =datalist.get(i);
              	 }
              	 Bundle data = new Bundle();
              	 data.putSerializable("messages", arr);
              	 // The key "timestamp" holds the whole decoded reply, not just a timestamp, so the
              	 // receiver reads it back as a MsgListMessage.
              	 data.putSerializable("timestamp", result);
              	 message.setData(data);
         	 }
         }
		handler.sendMessage(message);
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication app = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				app.getCookieStore(), context);
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		String url =MESSAGE_LIST_URL;
		// TextUtils.isEmpty skips both a missing and an empty timestamp; "1500" gives
		// list_message?timestamp=1500.
		if(!TextUtils.isEmpty(params[0].get("timestamp"))){
			url+= "?timestamp="+params[0].get("timestamp");
		}
		//发起请求
		try {
			MsgListMessage result = restTemplate.getForObject(url,
					MsgListMessage.class);
			// A result code other than "0" or "1" posts no message.
			if(result!=null){
				if(result.getResult().equals("0")){
					sendSuccessMessage(result);
				}else if(result.getResult().equals("1")){
					sendErrorMessage(result.getErrorMessage());
				}
			}else{
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}
		return null;
	}

}
