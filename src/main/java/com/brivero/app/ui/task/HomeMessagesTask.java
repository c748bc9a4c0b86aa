/*
 * Fetches one page of home-screen messages on a background thread and reports the outcome to the
 * caller's Handler. doInBackground builds a GET query from the first parameter map, decodes the
 * JSON reply, and passes it to sendSuccessMessage or sendErrorMessage, each of which posts one
 * Message tagged SUCCESS or ERROR. The caller must pass at least one map to execute, because
 * params[0] is read outside the try block.
 */
package com.brivero.app.ui.task;

import static com.brivero.app.util.LogUtils.LOGE;
import static com.brivero.app.util.LogUtils.makeLogTag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.home.HomePageMessageListMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class HomeMessagesTask extends AsyncTask<HashMap<String,String>, Void, Void>{
	
	/**
	 * Values for Message.what, which the caller's Handler compares against to tell the two
	 * outcomes apart.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String HOME_MESSAGE_LIST_URL = "http://edu.campus.example/server/app/home/msg_list";
	private static final String TAG = makeLogTag(HomeMessagesTask.class);
	private Handler handler;
	private Context context;
	
	public HomeMessagesTask(Context context, Handler hander){
		this.context = context;
		this.handler = hander;
	}
	
	/**
	 * A Bundle is attached only for non-null text, so an ERROR message may carry no data, as when
	 * the reply is null or an exception has no message.
	 */
	private void sendErrorMessage(String msg){
		Message message = new Message();
		message.what = HomeMessagesTask.ERROR;
		if(msg != null){
			Bundle data = new Bundle();
			data.putString("errMessage", msg);
			message.setData(data);
		}
		handler.sendMessage(message);
	}
	
	private void sendSuccessMessage(HomePageMessageListMessage msg){
		Message message = new Message();
		message.what = HomeMessagesTask.SUCCESS;
		Bundle data = new Bundle();
		data.putSerializable("homeMessage", msg);
		message.setData(data);
		handler.sendMessage(message);
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication app = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				app.getCookieStore(), context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		// Example: page "2" and timestamp "1500" give msg_list?&page=2&timestamp=1500&offset=10;
		// absent keys are skipped and offset is always 10.
		String url = HOME_MESSAGE_LIST_URL+"?";
		if(params[0].get("page")!=null){
			String page = String.format("&%s=%s", "page",params[0].get("page"));
			url += page;
		}
		if(params[0].get("timestamp")!=null){
			String timestamop = String.format("&timestamp=%s", params[0].get("timestamp"));
			url += timestamop;
		}
		String offset = String.format("&%s=%s", "offset","10");
		url += offset;
		try {
			LOGE("zxj", "url = "+url);
			HomePageMessageListMessage result = restTemplate.getForObject(url,
					HomePageMessageListMessage.class);
			// "0" posts SUCCESS with the whole reply, "1" posts ERROR with the server's text, and
			// any other code posts nothing.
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
