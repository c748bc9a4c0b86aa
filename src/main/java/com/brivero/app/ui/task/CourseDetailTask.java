/*
 * Loads one course's details by posting its courseid and passes the result to a Handler. On result
 * "0" the SUCCESS message carries the course under "course", plus "schoolImage" and
 * "schoolImageCount". On "1", a null reply or any exception, it sends ERROR, with the server's or
 * the exception's text under "errMessage" when there is one. Log lines trace the id, the URL and
 * the outcome.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.course.CourseDetailMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

public class CourseDetailTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(CourseDetailTask.class);
	private Context context;
	private Handler handler;
	public final static int SUCCESS = 0;
	public final static int ERROR = 1;
	private static final String COURSE_DETAIL_URL = "http://edu.school.example/edu/app/course/course_detail";

	public CourseDetailTask(Context context, Handler handler) {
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
	 * Only three fields of the reply go into the Bundle, not the whole message. The course is
	 * stored with putSerializable, so its type must be Serializable for this to compile.
	 */
	private void sendSuccessMessage(CourseDetailMessage message) {
		Message msg = new Message();
		msg.what = SUCCESS;
		Bundle data = new Bundle();
		data.putSerializable("course", message.getCourse());
		data.putString("schoolImage", message.getSchoolImage());
		data.putInt("schoolImageCount", message.getSchoolImageCount());
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate xRestTemplate = new XRestTemplate(application.getCookieStore(),context);
		xRestTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		LinkedMultiValueMap<String, String> parameters = new LinkedMultiValueMap<String, String>();
		// Only params[0] is read, before the try block, so calling execute with no arguments
		// throws here rather than producing ERROR.
		HashMap<String, String> paramsMap = params[0];
		parameters.add("courseid", paramsMap.get("courseid")); 
		// Logs the literal text params.get("courseid") followed by the actual id value.
		Log.i("CourseDetailTask",  "params.get(\"courseid\")"+">>" + paramsMap.get("courseid"));
		
		try {
			CourseDetailMessage message = xRestTemplate.postForObject(COURSE_DETAIL_URL,parameters, CourseDetailMessage.class);
			Log.i("CourseDetailTask",  "COURSE_DETAIL_URL" +">>" +COURSE_DETAIL_URL);
			
			if (message != null) {
				// Result "0" is success and "1" is failure; any other code leaves the Handler
				// without a message. A null result throws into the catch below.
				if (message.getResult().equals("0")) {
					sendSuccessMessage(message);
					Log.i("CourseDetailTask",  "result"+">" + message.toString());

				} else if (message.getResult().equals("1")) {
					sendErrorMessage(message.getErrorMessage());
					Log.i("CourseDetailTask",  "result.getErrorMessage()" +">" + message.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
				Log.i("CourseDetailTask",  "null");
			}

		} catch (Exception e) {
			// The exception text, which may be null, is both logged and passed on. A null text
			// gives an ERROR message without a Bundle.
			LogUtils.LOGE(TAG, e.getMessage());
			Log.i("CourseDetailTask",  "e.getMessage()"+ e.getMessage());
			sendErrorMessage(e.getMessage());
		}
		return null;
	}
}
