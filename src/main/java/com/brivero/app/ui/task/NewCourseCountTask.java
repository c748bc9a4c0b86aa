/*
 * Posts an optional timestamp to a course-list endpoint and passes only the reply's total,
 * getAllSize, to the caller's Handler as a long under newCourseSize. doInBackground builds the
 * form, decodes the JSON reply, and dispatches to sendSuccessMessage or sendErrorMessage, each
 * posting one Message tagged SUCCESS or ERROR. params[0] must be supplied, since it is read before
 * the try block.
 */
package com.brivero.app.ui.task;

import static com.brivero.app.util.LogUtils.LOGE;
import static com.brivero.app.util.LogUtils.makeLogTag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

//获取新课程数任务
public class NewCourseCountTask extends AsyncTask<HashMap<String,String>, Void, Void>{

	private Context context;
	
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String NEW_COURSE_COUNT_URL ="http://edu.campus.example/server//app/course/list_courseScreen";
	private static final String TAG = makeLogTag(NewCourseCountTask.class);
	
	private Handler handler;
	
	public NewCourseCountTask(Context context,Handler hander){
		this.context = context;
		this.handler = hander;
	}
	
	/**
	 * A null text leaves the message without a Bundle, so the receiver must not assume errMessage
	 * is present.
	 */
	private void sendErrorMessage(String data){
		Message message = new Message();
		message.what = NewCourseCountTask.ERROR;
		if(data != null){
			Bundle errorMsg = new Bundle();
			errorMsg.putString("errMessage", data);
			message.setData(errorMsg);
		}
		handler.sendMessage(message);
	}
	/**
	 * The count is always stored, so on SUCCESS getLong("newCourseSize") returns the server's
	 * value, for example 7, rather than the Bundle default of 0.
	 */
	private void sendSuccessMessage(long result){
		Message message = new Message();
		message.what = NewCourseCountTask.SUCCESS;
		Bundle data = new Bundle();
		data.putLong("newCourseSize", result);
		message.setData(data);
		handler.sendMessage(message);
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication app = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				app.getCookieStore(), context);
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		LinkedMultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String,String>();
		HashMap<String, String> map = params[0];
		// Only a non-null timestamp becomes a form field, so an empty string is still sent;
		// without one the body is an empty form.
		if(map.get("timestamp")!=null){
			valueMap.add("timestamp", map.get("timestamp"));
		}
		try {
			ListCourseMessage result = restTemplate.postForObject(NEW_COURSE_COUNT_URL, valueMap, ListCourseMessage.class);
			if(result!=null){
				// The total is logged before the result code is checked, so it is logged for error
				// replies too.
				LOGE("zxj", "allSize = "+result.getAllSize());
				if(result.getResult().equals("0")){
					sendSuccessMessage(result.getAllSize());
				}else if(result.getResult().equals("1")){
					sendErrorMessage(result.getErrorMessage());
				}
			}else{
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}
		return null;
	}

}
