/*
 * Posts a single "page" form field to the url given to the constructor, reads the reply as a
 * String and parses it with Gson into a LiveRoom. When the result field is "0", the screen list
 * goes to the Handler as SUCCESS, stored under "courses" in the data Bundle.
 */
package com.brivero.app.newui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.brivero.app.XApplication;
import com.brivero.app.directseeding.entity.LiveRoom;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class LiveListTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(LiveListTask.class);
	private Context context;
	private Handler handler;
	private String url="http://edu.example/portal//app/course/list_courseScreen";

	public LiveListTask(Context context, Handler handler,String url) {
		this.context = context;
		this.handler = handler;
		this.url=url;
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XRestTemplate restTemplate;
		restTemplate = new XRestTemplate(
				((XApplication) context.getApplicationContext())
						.getCookieStore(), context);
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		// 设置post提交信息
		MultiValueMap<String, String> paramsRequest = new LinkedMultiValueMap<String, String>();
		
		// execute() must be given at least one map; only the first is read, and only its "page"
		// entry.
		HashMap<String, String> params2 = params[0];
		paramsRequest.add("page",params2.get("page"));
		Log.i("LiveListTask", "params.get(\"page\")>>>"+params2.get("page"));
		
		
		try {
			String result = restTemplate.postForObject(url, paramsRequest,String.class);
			// A null body makes result.toString() throw, which the catch handles like any parse
			// error.
			LiveRoom key =new Gson().fromJson(result.toString(), LiveRoom.class);
			if (key != null) {
				if (key.getResult().equals("0")) {
					sendSuccessMessage(key.getScreen());
				} else if (key.getResult().equals("1")) {
					sendErrorMessage(key.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			sendErrorMessage(e.getMessage());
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
		message.what = SUCCESS;
		Bundle data = new Bundle();
		// The cast needs the list object itself to be Serializable; a ClassCastException here is
		// raised inside doInBackground's try and goes to its catch. A null list posts SUCCESS with
		// no Bundle.
		if (courses != null) {
			data.putSerializable("courses", (Serializable) courses);
			message.setData(data);
		}
		handler.sendMessage(message);
	}

	/**
	 * 请求失败
	 * 
	 * @param errorMessage
	 */
	private void sendErrorMessage(String errorMessage) {
	
	}

	/**
	 * Values placed in Message.what by the send methods.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

}
