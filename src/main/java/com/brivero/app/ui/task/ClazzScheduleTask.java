/*
 * Fetches one week of a student's class schedule from the server on a background thread and
 * reports the outcome to the Handler given to the constructor. doInBackground posts weekBeginDate
 * and studentid, taken from the first map passed to execute, as form fields. It then turns the
 * reply's result code into a Message: SUCCESS with the schedule array under "schedules", or ERROR
 * with an optional "errMessage" text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.study.ScheduleMessage;
import com.elvovo.edu.ucenter.models.vo.ScheduleVO;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClazzScheduleTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private Context context;
	private Handler handler;

	private static final String TAG = LogUtils.makeLogTag(ClazzScheduleTask.class);
	/**
	 * These go into Message.what, and the receiving Handler tells success from failure by them.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String CLASS_SCHEDULE_URL = "http://edu.school.example/edu/app/study/get_schedule";

	public ClazzScheduleTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * A null errMsg sends ERROR with no Bundle at all, so the receiver must handle a missing
	 * "errMessage" key.
	 */
	private void sendErrorMessage(String errMsg) {
		Message message = new Message();
		message.what = ERROR;
		if(errMsg!=null){
			Bundle data = new Bundle();
			data.putString("errMessage", errMsg);
			message.setData(data);
		}
		handler.sendMessage(message);
	}
	
	private void sendSuccessMessage(List<ScheduleVO> scheduleVos) {
		Message message = new Message();
		message.what = SUCCESS;
		// List is not a Serializable type, so the entries are copied into an array for
		// putSerializable. A null list throws here, and the catch in doInBackground reports it as
		// ERROR.
		ScheduleVO[] scheduleArray = new ScheduleVO[scheduleVos.size()];
		for(int i=0;i<scheduleVos.size();i++){
			scheduleArray[i] = scheduleVos.get(i);
		}
		Bundle data = new Bundle();
		data.putSerializable("schedules", scheduleArray);
		message.setData(data);
		handler.sendMessage(message);
	}
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate xRestTemplate = new XRestTemplate(application.getCookieStore(),context);
		xRestTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		// Only the first map is used, and it is read before the try block, so an execute call with
		// no arguments throws out of this method instead of reporting ERROR.
		HashMap<String, String> paramsMap = params[0];
		MultiValueMap<String, String> parameters = new LinkedMultiValueMap<String, String>();
		parameters.add("weekBeginDate", paramsMap.get("weekBeginDate")); 
		parameters.add("studentid", paramsMap.get("studentid"));
		try {
			ScheduleMessage message = xRestTemplate.postForObject(CLASS_SCHEDULE_URL, parameters, ScheduleMessage.class);
			if (message != null) {
				// Result "0" is success and "1" is failure; any other code sends no message. A
				// null result throws and is reported through the catch.
				if (message.getResult().equals("0")) {
					sendSuccessMessage(message.getVos());
				} else if (message.getResult().equals("1")) {
					sendErrorMessage(message.getErrorMessage());
				} 
			}else{
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}
		return null;
	}
}
