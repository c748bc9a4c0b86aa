/*
 * Sends a course id and a student id to the server as form data, decodes the JSON reply with Gson
 * into the shared response Message type, and reports the outcome to the caller's Handler. All work
 * runs in doInBackground on the worker thread. The only output is a Handler message whose what is
 * SUCCESS or ERROR, with the server data or error text in obj.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class CourseToOrderTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(CourseToOrderTask.class);

	private static final String COURSE_MAKEORDER_URL = "http://school.example/app/order/save_orders";
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	private Context context;
	private Handler handler;

	public CourseToOrderTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Error text goes in msg.obj rather than a Bundle, so handlers for this task read obj for both
	 * outcomes. obj stays null when no text is available.
	 */
	private void sendErrorMessage(String message) {
		Message msg = new Message();
		msg.what = ERROR;
		if (message != null) 
			msg.obj = message;

		handler.sendMessage(msg);
	}

	private void sendSuccessMessage(Object obj) {
		Message msg = new Message();
		msg.what = SUCCESS;
		msg.obj=obj;

		handler.sendMessage(msg);
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context
				.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				application.getCookieStore(), context);

		// A String converter is added because the reply is requested as raw text and decoded by
		// Gson below, not by a JSON converter.
		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter());

		MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		// The caller's map uses the key course_id, while the form field is courseId. params[0]
		// must be supplied, because these lookups sit outside the try.
		map.add("courseId", params[0].get("course_id"));
		map.add("studentId", params[0].get("studentId"));
		try {
			String res = restTemplate.postForObject(COURSE_MAKEORDER_URL, map,
					String.class);
			com.elvovo.edu.ucenter.common.messages.Message msg = new Gson().fromJson(res,
					com.elvovo.edu.ucenter.common.messages.Message.class);
			if (msg != null) {
				// A result of "0" means success and "1" means failure. Any other value, including
				// a reply that parses but has neither code, sends no message at all.
				if (msg.getResult().equals("0")) {
					sendSuccessMessage(msg.getData());
				} else if (msg.getResult().equals("1")) {
					sendErrorMessage(msg.getErrorMessage());
				}
			}else{
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			// The exception text is both logged and passed on, and it may itself be null.
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}

		return null;
	}
}
