/*
 * Posts a mobile phone number and a v_code value in the background, then reports success or
 * failure to the caller's Handler. doInBackground copies those two entries from the first
 * parameter map into a form, posts it with a template built from the application's cookie store,
 * and turns the reply's result code into one SUCCESS or ERROR Message.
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

public class MobilePhoneBindTask extends AsyncTask<HashMap<String,String>, Void, Void>{

	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String TAG = makeLogTag(MobilePhoneBindTask.class);
	private static final String MOBILE_PHONE_BIND_URL="http://edu.campus.example/server/app/user/bind_mobilephone";
	
	private Context context;
	private Handler handler;
	
	public MobilePhoneBindTask(Context context,Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * errMessage is attached only for non-null text, so the receiver must allow an ERROR message
	 * with no data.
	 */
	private void sendErrorMessage(String msg){
		Message message = new Message();
		message.what = MobilePhoneBindTask.ERROR;
		if(msg != null){
			Bundle data = new Bundle();
			data.putString("errMessage", msg);
			message.setData(data);
		}
		handler.sendMessage(message);
	}
	
	/**
	 * SUCCESS carries no Bundle; the bind outcome is signalled by the what field alone.
	 */
	private void sendSuccessMessage(){
		Message message = new Message();
		message.what = MobilePhoneBindTask.SUCCESS;
		handler.sendMessage(message);
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication app = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				app.getCookieStore(), context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		// Both keys are read from params[0], and a missing key is not skipped: its null value is
		// still added to the form.
		MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();
		valueMap.add("mobilephone", params[0].get("mobilephone"));
		valueMap.add("v_code", params[0].get("v_code"));
		try {
			com.elvovo.edu.ucenter.common.messages.Message result =restTemplate.postForObject(MOBILE_PHONE_BIND_URL, valueMap,
					com.elvovo.edu.ucenter.common.messages.Message.class);
			// "0" sends SUCCESS and "1" sends ERROR with the server's text; any other code sends
			// nothing.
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
