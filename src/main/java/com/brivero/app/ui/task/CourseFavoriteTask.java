/*
 * Adds a course to the user's favorites by posting its courseid, then reports SUCCESS or ERROR to
 * a Handler. Error text here comes from the app's string resources, not from the server. errorCode
 * "3" and "2" map to their own resource strings. Every other failure, including a null reply and
 * any exception, sends ERROR without a Bundle.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 课程收藏
 */
public class CourseFavoriteTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(CourseFavoriteTask.class);
	private Context context;
	private Handler handler;
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String COURSE_FAVORITE_URL = "http://edu.school.example/edu/app/course/add_favorite_course";

	public CourseFavoriteTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	private void sendErrorMessage(String errMsg) {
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
	 * SUCCESS carries no Bundle; the receiver gets only the what code.
	 */
	private void sendSuccessMessage() {
		Message msg = new Message();
		msg.what = SUCCESS;
		handler.sendMessage(msg);
	}
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(),context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

		MultiValueMap<String, String> parameters = new LinkedMultiValueMap<String, String>();
		// Only params[0] is read, outside the try block, so an execute call with no arguments
		// throws here.
		parameters.add("courseid", params[0].get("courseid")); 
		try {
			com.elvovo.edu.ucenter.common.messages.Message message = restTemplate.postForObject(COURSE_FAVORITE_URL, parameters, com.elvovo.edu.ucenter.common.messages.Message.class);
			if (message != null) {
				if (message.getResult().equals("0")) {
					sendSuccessMessage();
				} else if (message.getResult().equals("1")) {
					// errorCode is checked only when result is "1". A null errorCode throws into
					// the catch, which sends ERROR with no text, and codes other than "3" and "2"
					// also send no text.
					if (message.getErrorCode().equals("3")) {					
						sendErrorMessage(context.getString(R.string.had_favorite));						
					} else if (message.getErrorCode().equals("2")) {						
						sendErrorMessage(context.getString(R.string.cource_not_exists));
					} else {
						sendErrorMessage(null);
					}
				}
			}else{
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LogUtils.LOGE(TAG, e.getMessage());
			// The exception is logged but its text is not passed on, so every exception yields
			// ERROR without a Bundle.
			sendErrorMessage(null);
		}
		return null;
	}
}
