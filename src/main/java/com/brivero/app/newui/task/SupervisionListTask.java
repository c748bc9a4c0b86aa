/*
 * Posts one "courseid" form field on the AsyncTask background thread through an XRestTemplate
 * built from the application's cookie store, with a StringHttpMessageConverter added, and has the
 * template convert the reply to a CourseSetUpWithOtherInfoMessage. SUCCESS hands the course set-up
 * list to the Handler in obj; ERROR puts text under "errMessage" in the data Bundle.
 */
package com.brivero.app.newui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.course.CourseSetUpWithOtherInfoMessage;
import com.elvovo.edu.ucenter.models.course.CourseSetUpItem;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 巡查团活动
 * 
 */
public class SupervisionListTask extends
		AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(SupervisionListTask.class);
	private Context context;
	private Handler handler;
	private String url = "http://edu.example/portal/app/course/list_tnspection_course";
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	public SupervisionListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XRestTemplate restTemplate;
		restTemplate = new XRestTemplate(
				((XApplication) context.getApplicationContext())
						.getCookieStore(), context);
		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter());
		// 设置post提交信息
		MultiValueMap<String, String> paramsRequest = new LinkedMultiValueMap<String, String>();
		// execute() must pass at least one map; only its "courseid" entry is sent, and a missing
		// entry is added as a null value.
		HashMap<String, String> params2 = params[0];
		Log.e("task ","courseId"+params2.get("courseid"));
		paramsRequest.add("courseid", params2.get("courseid"));
		// 提交
		try {
			CourseSetUpWithOtherInfoMessage key = restTemplate.postForObject(
					url, paramsRequest, CourseSetUpWithOtherInfoMessage.class);
			if (key != null) {
				// Result "0" posts the list and "1" the server's text; other values post nothing.
				if (key.getResult().equals("0")) {
					sendSuccessMessage(key.getCourseSetUps());
				} else if (key.getResult().equals("1")) {
					sendErrorMessage(key.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			// Any failure, including the request itself, becomes ERROR with the exception message,
			// which may be null and then gives no Bundle.
			sendErrorMessage(e.getMessage());
		}
		return null;
	}

	/**
	 * 请求成功，知道结果
	 * 
	 * @param courses 运行的结果集合
	 */
	private void sendSuccessMessage(List<CourseSetUpItem> courses) {
		Message message = new Message();
		message.what = SUCCESS;
		Bundle data = new Bundle();
		if (courses != null) {
			// The list is passed by reference in obj, so the receiver reads obj rather than the
			// Bundle; a null list leaves obj null.
			message.obj = courses;
		}
		handler.sendMessage(message);
	}

	/**
	 * 请求失败
	 * 
	 * @param errorMessage
	 */
	private void sendErrorMessage(String errorMessage) {
		Message message = new Message();
		message.what = ERROR;
		if (errorMessage != null) {
			Bundle data = new Bundle();
			data.putString("errMessage", errorMessage);
			message.setData(data);
		}
		handler.sendMessage(message);
	}

}
