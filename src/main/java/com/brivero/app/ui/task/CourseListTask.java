/*
 * Fetches one page of the course list and reports it to a Handler. The endpoint defaults to a
 * fixed course-list URL, and the three-argument constructor replaces it. Any URL given must answer
 * with JSON that Gson can map onto ListCourseMessage. The reply is fetched as raw text and parsed
 * with Gson rather than through the added Jackson converter. Result "0" yields SUCCESS with a
 * CourseListEntity array under "courses", and failures yield ERROR with an optional "errMessage".
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseMessage;
import com.google.gson.Gson;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

public class CourseListTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private Context context;
	private Handler handler;

	private static final String TAG = LogUtils.makeLogTag(CourseListTask.class);
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	/**
	 * Not final, because the three-argument constructor overwrites it, and doInBackground reads it
	 * when the task runs.
	 */
	private String url = "http://edu.school.example/edu//app/course/list_courseScreen";

	public CourseListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Same as the two-argument form, but posts to the given url instead of the default.
	 */
	public CourseListTask(Context context, Handler handler, String url) {
		this.context = context;
		this.handler = handler;
		this.url = url;
	}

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
	private void sendSuccessMessage(
			List<ListCourseMessage.CourseListEntity> courseList) {
		Message message = new Message();
		message.what = SUCCESS;

		Bundle data = new Bundle();
		// A null list sends SUCCESS with no Bundle, while an empty list sends an empty "courses"
		// array. The receiver has to handle both.
		if(courseList!=null){
			// The entries are copied into an array because List is not a Serializable type for
			// putSerializable.
			ListCourseMessage.CourseListEntity[] courseListEntityArray = new ListCourseMessage.CourseListEntity[courseList.size()];
			for(int i=0;i<courseList.size();i++){
				courseListEntityArray[i] = courseList.get(i);
			}
			
			data.putSerializable("courses", courseListEntityArray);
			message.setData(data);
		}

		handler.sendMessage(message);
	
	}
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate xRestTemplate = new XRestTemplate(application.getCookieStore(),context);
		xRestTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		LinkedMultiValueMap<String, String> parameters = new LinkedMultiValueMap<String, String>();
		// Only the first map is used, and it is read outside the try block, so an execute call
		// with no arguments throws instead of reporting ERROR.
		HashMap<String, String> paramsMap = params[0];
		Log.i("CourseListTask", "url>>>>"+url);
		// offset and page are posted only when present and non-empty. For example, {page=2,
		// offset=""} posts only page=2, and a map with neither sends an empty form.
		if(!TextUtils.isEmpty(paramsMap.get("offset"))){
			parameters.add("offset", paramsMap.get("offset")); 
			Log.i("CourseListTask", "offset>>>>"+paramsMap.get("offset"));
		}
		if(!TextUtils.isEmpty(paramsMap.get("page"))){
			parameters.add("page", paramsMap.get("page"));
			Log.i("CourseListTask", "page>>>>"+paramsMap.get("page"));
		}
		
		try {
			// The body is taken as plain text. If it comes back null, result.toString() throws a
			// NullPointerException, which the catch reports as ERROR.
			String result = xRestTemplate.postForObject(url,parameters, String.class);
			Log.i("sendSuccessMessage", "result>>>>"+result);
			
			Gson gson = new Gson();
			// Malformed JSON makes Gson throw, which also ends in the catch as an ERROR message.
			ListCourseMessage listCourseMessage =gson.fromJson(result.toString(), ListCourseMessage.class);
			
			Log.i("CourseList", "listCourseMessage>>>"+listCourseMessage);
				
			if (listCourseMessage != null) {
				// "0" means success and "1" means failure; any other result code sends nothing to
				// the Handler.
				if (listCourseMessage.getResult().equals("0")) {
					sendSuccessMessage(listCourseMessage.getCourseList());
				} else if (listCourseMessage.getResult().equals("1")) {
					Log.i("sendSuccessMessage", "listCourseMessage>>>"+listCourseMessage.getErrorMessage());

					sendErrorMessage(listCourseMessage.getErrorMessage());
				}
			}else{
				Log.i("sendSuccessMessage", "else>>>>sendErrorMessage(null);");

				sendErrorMessage(null);
			}
		} catch (Exception e) {
			// The exception text, possibly null, becomes errMessage; a null text leaves the ERROR
			// message without a Bundle.
			sendErrorMessage(e.getMessage());
			Log.i("sendSuccessMessage", "Exception>>>>"+e.getMessage());
		}
		return null;
	}
}
