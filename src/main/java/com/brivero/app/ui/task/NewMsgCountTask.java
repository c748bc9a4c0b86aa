/*
 * Fetches new-message counts from the server on a worker thread and reports them to the Handler
 * given to the constructor. doInBackground builds the URL, adding a plate_id query when one is
 * given, and reads the JSON reply into MsgCountMessage. A result of "0" becomes a SUCCESS message
 * with the counts in its Bundle. A result of "1", a null reply or any exception becomes ERROR.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.home.MsgCountMessage;
import com.elvovo.edu.ucenter.models.home.MsgCount;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class NewMsgCountTask extends AsyncTask<HashMap<String, String>, Void, Void> {

	private static final String TAG = LogUtils.makeLogTag(NewMsgCountTask.class);
	private static final String NEW_MSG_COUNT_URL = "http://edu.learning.example/learning/app/home/new_msg_count";
	// 发送给Handler的消息类型
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	
	private Context context;
	private Handler handler;
	
	public NewMsgCountTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		// A new template is built on each run, so adding the JSON converter below never piles up
		// duplicates across runs.
		XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		String url = NEW_MSG_COUNT_URL;
		HashMap<String, String> param = params[0];
		// With plate_id "3" the request goes to the base URL plus "?plate_id=3"; without the key,
		// no query string is added.
		if (param.get("plate_id") != null) {
			url += ("?plate_id="+param.get("plate_id"));
		}
		try {
			MsgCountMessage msg = restTemplate.getForObject(url, MsgCountMessage.class);
			if (msg != null) {
				// A result other than "0" or "1" sends nothing to the handler; a null result
				// throws and lands in the catch below.
				if (msg.getResult().equals("0")) {
					sendSuccessMessage(msg.getMsgCountList());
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
	 * @param msgList 	Success回调消息
	 */
	private void sendSuccessMessage(List<MsgCount> msgList){
		Message msg = new Message();
		msg.what = SUCCESS;
		// An empty list sends SUCCESS with no Bundle, so the handler must read missing data as
		// zero entries; two counts become an array of length 2 under "msgCounts".
		if (msgList.size() > 0) {
			MsgCount[] msgCounts = new MsgCount[msgList.size()];
			for(int i = 0; i < msgList.size(); i++){
				msgCounts[i] = msgList.get(i);
			}
			Bundle data = new Bundle();
			data.putSerializable("msgCounts", msgCounts);
			msg.setData(data);
		}
		handler.sendMessage(msg);
	}
	
	
}
