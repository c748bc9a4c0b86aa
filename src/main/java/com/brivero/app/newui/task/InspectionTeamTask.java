/*
 * Runs one form POST with no fields on the AsyncTask background thread, using an XRestTemplate
 * built on the application's cookie store with a Jackson converter added, and maps the JSON reply
 * to an InspectionTeamMessage. The outcome reaches the Handler as a Message: SUCCESS carries the
 * team list in obj, ERROR carries the text under "errMessage" in the data Bundle.
 */
package com.brivero.app.newui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.user.InspectionTeamMessage;
import com.elvovo.edu.ucenter.models.user.InspectionTeam;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 巡查团活动
 * 
 */
public class InspectionTeamTask extends AsyncTask<Void, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(InspectionTeamTask.class);
	private Context context;
	private Handler handler;
	private String url = "http://edu.example/portal/app/courses/inspection_team";
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	

	public InspectionTeamTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Void doInBackground(Void... params) {
		XRestTemplate restTemplate;
		// The application context must be an XApplication; the cast sits outside the try, so a
		// ClassCastException is not turned into an ERROR message.
		XApplication application = (XApplication) context.getApplicationContext(); 
			restTemplate = new XRestTemplate(application.getCookieStore(),
					context);

		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		// 设置post提交信息
		MultiValueMap<String, String> paramsRequest = new LinkedMultiValueMap<String, String>();
		// 提交
		try {
			InspectionTeamMessage key = restTemplate.postForObject(url,paramsRequest,InspectionTeamMessage.class);
			LogUtils.LOGE( "debug", "url = " + url);
			if (key != null) {
				// Only "0" and "1" post a message; any other result value leaves the handler
				// without one.
				if (key.getResult().equals("0")) {
					sendSuccessMessage(key.getTeams());
				} else if (key.getResult().equals("1")) {
					sendErrorMessage(key.getErrorMessage());
				}
			} else {
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null" for the log,
			// while the ERROR message below then carries no Bundle.
			Log.e(TAG, String.valueOf(e.getMessage()), e);
			sendErrorMessage(e.getMessage());
		}
		return null;
	}

	/**
	 * 请求成功，知道结果
	 * 
	 * @param courses 运行的结果集合
	 */
	private void sendSuccessMessage(List<InspectionTeam> courses) {
		Message message = new Message();
		message.what = SUCCESS;
		Bundle data = new Bundle();
		if (courses != null) {
			// The list travels by reference in obj, not in the Bundle; a null list leaves obj null
			// under SUCCESS.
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
