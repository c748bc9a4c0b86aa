/*
 * Checks the server-side session in the background. doInBackground posts an empty form through an
 * XRestTemplate built on the application's cookie store, and lets Jackson map the JSON reply into
 * a result message. It reports the outcome only through the supplied Handler. Receivers read what
 * as SUCCESS or ERROR and, for errors, an optional errMessage string.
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

public class SessionTask extends AsyncTask<HashMap<String, String>, Void, Void> {

	/**
	 * Values placed in Message.what, so receivers compare against these rather than against the
	 * server's result strings.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	private static final String TAG = LogUtils.makeLogTag(SessionTask.class);
	private static final String SESSION_URL = "https://edu.learning.example/portal/"
			+ "app/common/session";

	private Context context;

	private Handler handler;

	public SessionTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;

	}

	/**
	 * The bundle is attached only when there is text, so a receiver must cope with getData()
	 * lacking errMessage, for example after a null reply body.
	 */
	private void sendErrorMessage(String errorMessage) {
		Message message = new Message();
		message.what = ERROR;
		if (errorMessage != null) {
			Bundle bundle = new Bundle();
			bundle.putString("errMessage", errorMessage);
			message.setData(bundle);
		}
		handler.sendMessage(message);
	}

	private void sendSuccessMessage() {
		Message message = new Message();
		message.what = SUCCESS;
		handler.sendMessage(message);
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {

		// The application context is cast to XApplication to reach its cookie store, so the
		// request is sent with the application's cookies.
		XApplication app = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(app.getCookieStore(),
				context);
		// Without the Jackson converter, postForObject could not turn the JSON body into the
		// Message class.
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		// Nothing is ever added to this map, so the POST carries no form fields.
		MultiValueMap<String, String> formData = new LinkedMultiValueMap<String, String>();

		try {
			com.elvovo.edu.ucenter.common.messages.Message msg = restTemplate.postForObject(SESSION_URL, formData,
					com.elvovo.edu.ucenter.common.messages.Message.class);
			// A null body counts as an error with no text; result "0" means success and "1" means
			// an error carrying the server's message.
			if (msg != null) {
				if (msg.getResult().equals("0")) {
					sendSuccessMessage();
				} else if (msg.getResult().equals("1")) {
					sendErrorMessage(msg.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			// Any network or parsing failure is logged and forwarded as ERROR with the exception's
			// message, which may itself be null.
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}

		// Nothing is returned; the handler message is the only result.
		return null;
	}
}
