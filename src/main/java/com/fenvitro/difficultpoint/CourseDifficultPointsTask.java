/*
 * Fetches the difficult-point items for one class on a background thread and reports them to a
 * Handler. doInBackground posts the student, agency and order ids as form fields through an
 * XRestTemplate. That template uses the application's cookie store and a Jackson converter for the
 * JSON reply. A result of "0" sends SUCCESS with the items as an array in the message bundle under
 * "schedules". A result of "1", a null reply or any thrown exception sends ERROR.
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

public class CourseDifficultPointsTask extends
		AsyncTask<HashMap<String, String>, Void, Void> {

	private static final String TAG = LogUtils
			.makeLogTag(CourseDifficultPointsTask.class);

	private Context context;
	private Handler handler;

	/**
	 * Message codes the receiving handler compares against msg.what.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	public CourseDifficultPointsTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	private static final String CLASS_SCHEDULE_URL = "https://edu-service.example/app/study/list_student_class_time";

	/**
	 * 错误信息处理
	 * 
	 * @param errorMessage
	 *            错误信息内容
	 */
	private void sendErrorMessage(String errorMessage) {
		Message message = new Message();
		message.what = ERROR;
		// The bundle is attached only when there is text, so a null reply yields an ERROR message
		// with no data.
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
	private void sendSuccessMessage(List<CourseDifficultPointContent> schedules) {
		Message message = new Message();
		message.what = SUCCESS;
		int size = schedules.size();
		// Copying into a CourseDifficultPointContent array keeps the runtime type the fragment
		// casts to; an empty list gives a zero-length array, which the fragment treats as nothing
		// to show.
		CourseDifficultPointContent[] svoArr = new CourseDifficultPointContent[size];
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

		// Only the first map is read; the fragment passes exactly one.
		HashMap<String, String> queryMap = params[0];

		MultiValueMap<String, String> postParameters = new LinkedMultiValueMap<String, String>();

		postParameters.add("studentid", queryMap.get("studentid"));
		postParameters.add("agencyid", queryMap.get("agencyid"));
		postParameters.add("orderinfooaid", queryMap.get("orderinfooaid"));
		LogUtils.LOGE("dbg", "studentid = " + queryMap.get("studentid"));
		LogUtils.LOGE("dbg", "agencyid = " + queryMap.get("agencyid"));
		LogUtils.LOGE("dbg", "orderinfooaid = " + queryMap.get("orderinfooaid"));
		try {
			CourseDifficultPointContentMessage result = restTemplate
					.postForObject(CLASS_SCHEDULE_URL, postParameters,
							CourseDifficultPointContentMessage.class);
			if (null != result) {
				// A result value other than "0" or "1" sends no message at all.
				if (result.getResult().equals("0")) {
					sendSuccessMessage(result.getTimes());
				} else if (result.getResult().equals("1")) {
					sendErrorMessage(result.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}
		return null;
	}
}
