/*
 * Posts the "roomid" and "createid" entries of the first map to the caller's url and reads the
 * reply with org.json. The Handler gets one Message whose obj is the string "success" or an error
 * text; what is never set, so it stays 0 for both outcomes and the receiver has to tell them apart
 * by obj.
 */
package com.brivero.app.newui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.directseeding.entity.LiveRoom;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 提交直播间 roomid 与 createid，并通过 Handler 返回结果
 */
public class LiveQuajnXianTask extends
		AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(LiveListTask.class);
	private Context context;
	private Handler handler;

	public LiveQuajnXianTask(Context context, Handler handler, String url) {
		this.context = context;
		this.handler = handler;
		this.url = url;
	}

	String url;
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XRestTemplate restTemplate;
		restTemplate = new XRestTemplate(
				((XApplication) context.getApplicationContext())
						.getCookieStore(), context);
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		MultiValueMap<String, String> paramsRequest = new LinkedMultiValueMap<String, String>();
		HashMap<String, String> params2 = params[0];
		paramsRequest.add("roomid", params2.get("roomid"));
		paramsRequest.add("createid", params2.get("createid"));
		try {
			String result = restTemplate.postForObject(url, paramsRequest,
					String.class);
			JSONObject json = new JSONObject(result);
			if (result != null) {
				// equals("0") compares against a String, so a numeric result such as 0 in the JSON
				// arrives as an Integer and takes the error branch.
				if (json.get("result").equals("0")) {
					sendSuccessMessage(null);
				} else{
					// A missing "errorMessage" makes get() throw JSONException, and a non-string
					// value fails the cast; both end in the catch.
					sendErrorMessage((String) json.get("errorMessage"));
				}
			} else {
				sendErrorMessage("网络错误！");
			}
		} catch (Exception e) {
			// Every exception, including missing keys, is reported with this one fixed text rather
			// than the exception's message.
			sendErrorMessage("网络错误");
		}
		return null;
	}

	/**
	 * 请求成功，知道结果
	 * 
	 * @param courses 运行的结果集合
	 */
	private void sendSuccessMessage(List<LiveRoom.ScreenEntity> courses) {
		Message message = new Message();
		message.obj="success";
		handler.sendMessage(message);
	}

	/**
	 * 请求失败
	 * 
	 * @param errorMessage
	 */
	private void sendErrorMessage(String errorMessage) {
		Message message = new Message();
		message.obj=errorMessage;
		handler.sendMessage(message);
	}

}
