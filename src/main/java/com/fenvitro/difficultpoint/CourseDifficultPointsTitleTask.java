/*
 * Fetches the list of classes for a student on a background thread and reports it to a Handler. It
 * posts only the student id as a form field, through an XRestTemplate with the application's
 * cookie store and a Jackson converter, and reads a CourseDifficultPoints reply. A result of "0"
 * sends SUCCESS with the classes as a Points array under "schedules", which the activity turns
 * into tabs. A result of "1", a null reply or a thrown exception sends ERROR, and any other result
 * sends nothing.
 */
package com.fenvitro.difficultpoint;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class CourseDifficultPointsTitleTask extends
		AsyncTask<HashMap<String, String>, Void, Void> {

	private static final String TAG = LogUtils
			.makeLogTag(CourseDifficultPointsTitleTask.class);

	private Context context;
	private Handler handler;

	/**
	 * Same values as in CourseDifficultPointsTask; the activity's handler checks the constants
	 * from this class.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	public CourseDifficultPointsTitleTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	private static final String CLASS_SCHEDULE_URL = "https://edu-service.example/app/study/list_student_class";

	/**
	 * 错误信息处理
	 * 
	 * @param errorMessage
	 *            错误信息内容
	 */
	private void sendErrorMessage(String errorMessage) {
		Message message = new Message();
		message.what = ERROR;
		if (null != errorMessage) {
			Bundle bundle = new Bundle();
			bundle.putString("errMessage", errorMessage);
			message.setData(bundle);
		}
		handler.sendMessage(message);
	}

	/**
	 * 成功信息处理
	 * 
	 * @param schedules
	 *            返回数据
	 */
	private void sendSuccessMessage(List<Points> schedules) {
		Message message = new Message();
		message.what = SUCCESS;
		int size = schedules.size();
		// A typed Points array matches the cast in the activity's handler; a zero-length array
		// makes the activity show its empty layout.
		Points[] svoArr = new Points[size];
		for (int i = 0; i < schedules.size(); i++) {
			svoArr[i] = schedules.get(i);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("schedules", svoArr);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				application.getCookieStore(), context);
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());

		HashMap<String, String> queryMap = params[0];

		MultiValueMap<String, String> postParameters = new LinkedMultiValueMap<String, String>();

		postParameters.add("studentid", queryMap.get("studentid"));
		try {
			CourseDifficultPoints result = restTemplate
					.postForObject(CLASS_SCHEDULE_URL, postParameters,
							CourseDifficultPoints.class);
			LogUtils.LOGE("dbg", "result  = " + result.toString());
			if (null != result) {
				if (result.getResult().equals("0")) {
					sendSuccessMessage(result.getClasses());
				} else if (result.getResult().equals("1")) {
					sendErrorMessage(result.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			// Exceptions from the request or the JSON conversion end here, so the activity still
			// gets an ERROR message and closes its dialog.
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}
		return null;
	}
}
