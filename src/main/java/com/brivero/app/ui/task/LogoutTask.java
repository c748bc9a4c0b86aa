/*
 * Sends a logout request on a background thread and reports through the caller's Handler whether
 * the server accepted it. doInBackground posts an empty form using a template built from the
 * application's cookie store, then maps the reply's result code to one SUCCESS or ERROR Message.
 * The parameter maps passed to execute are never read.
 */
package com.brivero.app.ui.task;

import static com.brivero.app.util.LogUtils.LOGE;
import static com.brivero.app.util.LogUtils.makeLogTag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class LogoutTask extends AsyncTask<HashMap<String,String>, Void, Void>{

	private final static String LOGOUT_URL = "http://edu.campus.example/server/logout";
	private final static String TAG = makeLogTag(LogoutTask.class);
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	
	private Context context;
	
	private Handler handler;
	
	public LogoutTask(Context context,Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * Without non-null text no Bundle is attached, so the receiver must allow an ERROR message
	 * that has no data.
	 */
	private void sendErrorMessage(String data){
		Message message = new Message();
		message.what = LogoutTask.ERROR;
		if(data != null){
			Bundle errorMsg = new Bundle();
			errorMsg.putString("errMessage", data);
			message.setData(errorMsg);
		}
		handler.sendMessage(message);
	}
	
	/**
	 * SUCCESS carries no payload, so only the what field matters to the receiver.
	 */
	private void sendSuccessMessage(){
		Message message = new Message();
		message.what = LogoutTask.SUCCESS;
		handler.sendMessage(message);
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication app = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				app.getCookieStore(), context);
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		// Nothing is added to this map, so the POST body is an empty form.
		MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();
		//发起登出请求
		try {
			com.elvovo.edu.ucenter.common.messages.Message result = restTemplate.postForObject(LOGOUT_URL, valueMap,
					com.elvovo.edu.ucenter.common.messages.Message.class);
			// "0" means success and "1" an error with server text; any other code sends no
			// message, while a thrown exception sends ERROR with the exception's text.
			if(result!=null){
				if(result.getResult().equals("0")){
					sendSuccessMessage();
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
