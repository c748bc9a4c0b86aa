/*
 * Builds a filtered parameter map from the caller's HashMap, sends it as an asynchronous GET
 * through OkHttpClientManager, parses the reply with Gson into a ListCourseMessage and posts a
 * SUCCESS or ERROR Message to the supplied Handler. The cancelled flag is the only state shared
 * between cancel() and the two callbacks, and each callback returns at once when it is set.
 * Construct the task, then call CourseList().
 */
package com.brivero.app.newui.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseMessage;
import com.google.gson.Gson;
import com.brivero.app.network.AjaxCallBack;
import com.brivero.app.network.OkHttpClientManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseTask {
	public static final int SUCCESS = 0;
	public static final int ERROR   = 1;
	FragmentActivity activity;
	/**
	 * Read by initMap only when CourseList() runs, so it must not be null at that point.
	 */
	HashMap<String, String> params;
	Handler courseListHandler;
	OkHttpClientManager ok = new OkHttpClientManager();
	/**
	 * Set by cancel() and never cleared, so a cancelled task stays silent for every later
	 * CourseList() call as well.
	 */
	private boolean cancelled;

	public CourseTask(FragmentActivity activity, Handler handler,
			HashMap<String, String> params) {
		this.activity = activity;
		this.courseListHandler = handler;
		this.params = params;
	}

	/**
	 * The answer is dropped, and so is every message still waiting in the handler, which the
	 * caller's other tasks share. Called on the main thread, where the answer arrives.
	 */
	public void cancel() {
		cancelled = true;
		courseListHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 请求成功，知道结果
	 * 
	 * @param results 运行的结果集合
	 */
	private void sendSuccessMessage(List<ListCourseMessage.CourseListEntity> results) {
		Message message = new Message();
		message.what = SUCCESS;
		// A null list still posts SUCCESS, but with no Bundle, so the receiver finds no "courses"
		// entry.
		if (results != null) {
			// The list is copied into an array in the same order so it can go into the Bundle with
			// putSerializable; a list of three entities becomes an array of length three.
			ListCourseMessage.CourseListEntity[] courseLists = new ListCourseMessage.CourseListEntity[results.size()];
			for (int i = 0; i < results.size(); i++) {
				courseLists[i] = results.get(i);
			}
			Bundle data = new Bundle();
			data.putSerializable("courses", courseLists);
			message.setData(data);
		}
		courseListHandler.sendMessage(message);
	}

	/**
	 * 请求失败
	 * 
	 * @param errorMessage
	 */
	private void sendErrorMessage(String errorMessage) {
		Message message = new Message();
		message.what = ERROR;
		// With a null text the ERROR message carries no Bundle at all, not an empty "errMessage"
		// entry.
		if (errorMessage != null) {
			Bundle data = new Bundle();
			data.putString("errMessage", errorMessage);
			message.setData(data);
		}
		courseListHandler.sendMessage(message);
	}
	
	public void CourseList(String url){
		Map<String, String> map = new HashMap<String, String>();
		initMap(map);
		// The url argument is appended to a fixed prefix that ends in a slash, so a url starting
		// with "/" yields a double slash.
		ok.getAsyn(activity, "http://edu.example/portal/"+url, map,
		 new AjaxCallBack() {

			@Override
			public void onSucces(String result) {
				// Checked before parsing, so a cancelled task neither parses nor posts.
				if (cancelled) return;
				try {
				// Malformed JSON throws and lands in the catch below; Gson returns null for an
				// empty body, which takes the else branch.
				ListCourseMessage key = new Gson().fromJson(result.toString(), ListCourseMessage.class);
				if (key != null) {
					// "0" posts the course list and "1" the server's error text; any other result
					// value posts nothing, so the handler gets no message for that request.
					if (key.getResult().equals("0")) {
						sendSuccessMessage(key.getCourseList());
					} else if (key.getResult().equals("1")) {
						sendErrorMessage(key.getErrorMessage());
					}
				} else {
					sendErrorMessage(null);
				}
				} catch (Exception e) {
					// Parse failures and exceptions from getResult() or the getters become ERROR
					// messages instead of escaping the callback.
					sendErrorMessage(e.getMessage());
					sendErrorMessage(null);
				}

			}
			@Override
			public void onFail(String result) {
				if (cancelled) return;
				// The failure text passed in is not forwarded; the ERROR message has no Bundle.
				sendErrorMessage(null);
				
			}
		 });
			
	}
	private void initMap(Map<String, String> map) {
		// Each key is copied only when TextUtils.isEmpty is false, so both absent keys and empty
		// strings are left out of the request.
		if(!TextUtils.isEmpty(params.get("coursename"))){
			map.put("coursename", params.get("coursename"));
			Log.i("CourseListTask", "coursename>>>>"+params.get("coursename"));
		}
		if(!TextUtils.isEmpty(params.get("offset"))){
			map.put("offset", params.get("offset"));
			Log.i("CourseListTask", "offset>>>>"+params.get("offset"));
		}
		if(!TextUtils.isEmpty(params.get("page"))){
			map.put("page", params.get("page"));
			Log.i("CourseListTask", "page>>>>"+params.get("page"));
		}
		if(!TextUtils.isEmpty(params.get("gradeids"))){
			map.put("gradeids", params.get("gradeids"));
			Log.i("CourseListTask", "gradeids>>>>"+params.get("gradeids"));
		}
		if(!TextUtils.isEmpty(params.get("searchtype"))){
			map.put("searchtype", params.get("searchtype"));
			Log.i("CourseListTask", "searchtype>>>>"+params.get("searchtype"));
		}
		if(!TextUtils.isEmpty(params.get("sorttype"))){
			map.put("sorttype", params.get("sorttype"));
			Log.i("CourseListTask", "sorttype>>>>"+params.get("sorttype"));
		}
		if(!TextUtils.isEmpty(params.get("sendUserid"))){
			map.put("sendUserid", params.get("sendUserid"));
			Log.i("CourseListTask", "sendUserid>>>>"+params.get("sendUserid"));
		}
		if(!TextUtils.isEmpty(params.get("timestamp"))){
			map.put("timestamp", params.get("timestamp"));
			Log.i("CourseListTask", "timestamp>>>>"+params.get("timestamp"));
		}
		if(!TextUtils.isEmpty(params.get("level_one"))){
			map.put("level_one", params.get("level_one"));
			Log.i("CourseListTask", "level_one>>>>"+params.get("level_one"));
		}
		if(!TextUtils.isEmpty(params.get("level_two"))){
			map.put("level_two", params.get("level_two"));
			Log.i("CourseListTask", "level_two>>>>"+params.get("level_two"));
		}
		if(!TextUtils.isEmpty(params.get("level_three"))){
			map.put("level_three", params.get("level_three"));
			Log.i("CourseListTask", "level_three>>>>"+params.get("level_three"));
		}
		// Coordinates use a different test: null and the exact string "0.0" are dropped, but "" or
		// "0" are sent, since the comparison is on text.
		if(params.get("longitude") != null && !"0.0".equals(params.get("longitude"))){
			map.put("longitude", params.get("longitude"));
			Log.i("CourseListTask", "longitude>>>>"+params.get("longitude"));
		}
		if(params.get("latitude") != null && !"0.0".equals(params.get("latitude"))){
			map.put("latitude", params.get("latitude"));
			Log.i("CourseListTask", "latitude>>>>"+params.get("latitude"));
		}
		if(!TextUtils.isEmpty(params.get("area_id"))){
			map.put("area_id", params.get("area_id"));
			Log.i("CourseListTask", "area_id>>>>"+params.get("area_id"));
		}
		if(!TextUtils.isEmpty(params.get("school_id"))){
			map.put("school_id", params.get("school_id"));
			Log.i("CourseListTask", "school_id>>>>"+params.get("school_id"));
		}
		if(!TextUtils.isEmpty(params.get("course_type"))){
			map.put("course_type", params.get("course_type"));
			Log.i("CourseListTask", "course_type>>>>"+params.get("course_type"));
		}
		
		// These camel-case keys are separate from the underscore ones above; both forms can be
		// sent in the same request.
		if(!TextUtils.isEmpty(params.get("areaId"))){
			map.put("areaId", params.get("areaId"));
			Log.i("CourseListTask", "areaId>>>>"+params.get("areaId"));
		}
		if(!TextUtils.isEmpty(params.get("townId"))){
			map.put("townId", params.get("townId"));
			Log.i("CourseListTask", "townId>>>>"+params.get("townId"));
		}
		if(!TextUtils.isEmpty(params.get("schoolId"))){
			map.put("schoolId", params.get("schoolId"));
			Log.i("CourseListTask", "schoolId>>>>"+params.get("schoolId"));
		}
		if(!TextUtils.isEmpty(params.get("agencyId"))){
			map.put("agencyId", params.get("agencyId"));
			Log.i("CourseListTask", "agencyId>>>>"+params.get("agencyId"));
		}
		if(!TextUtils.isEmpty(params.get("week"))){
			map.put("week", params.get("week"));
			Log.i("CourseListTask", "week>>>>"+params.get("week"));
		}
		if(!TextUtils.isEmpty(params.get("begindateId"))){
			map.put("begindateId", params.get("begindateId"));
			Log.i("CourseListTask", "begindateId>>>>"+params.get("begindateId"));
		}
		if(!TextUtils.isEmpty(params.get("gradeid"))){
			map.put("gradeid", params.get("gradeid"));
			Log.i("CourseListTask", "gradeid>>>>"+params.get("gradeid"));
		}
		if(!TextUtils.isEmpty(params.get("coursePriceId"))){
			map.put("coursePriceId", params.get("coursePriceId"));
			Log.i("CourseListTask", "coursePriceId>>>>"+params.get("coursePriceId"));
		}
		if(!TextUtils.isEmpty(params.get("semesterid"))){
			map.put("semesterid", params.get("semesterid"));
			Log.i("CourseListTask", "semesterid>>>>"+params.get("semesterid"));
		}
		if(!TextUtils.isEmpty(params.get("enrolling"))){
			map.put("enrolling", params.get("enrolling"));
			Log.i("CourseListTask", "enrolling>>>>"+params.get("enrolling"));
		}
		// For the four all* flags any non-empty value sends a fixed code rather than the caller's
		// value, e.g. allTowns="yes" sends allTowns=at.
		if(!TextUtils.isEmpty(params.get("allTowns"))){
			map.put("allTowns" , "at");
			Log.i("CourseListTask", "allTowns>>>>"+params.get("allTowns"));
		}
		if(!TextUtils.isEmpty(params.get("allClasses"))){
			map.put("allClasses","ac");
			Log.i("CourseListTask", "allClasses>>>>"+params.get("allClasses"));
		}
		if(!TextUtils.isEmpty(params.get("allSubjects"))){
			map.put("allSubjects","asb");
			Log.i("CourseListTask", "allSubjects>>>>"+params.get("allSubjects"));
		}
		if(!TextUtils.isEmpty(params.get("allGradeids"))){
			map.put("allGradeids","ag");
			Log.i("CourseListTask", "allGradeids>>>>"+params.get("allGradeids"));
		}
		// Runs after the course_type check, so a non-null leaveType, even "", replaces
		// course_type; with course_type="2" and leaveType="5" the request sends course_type=5.
		if(params.get("leaveType") != null){
			map.put("course_type", params.get("leaveType"));
			Log.i("CourseListTask", "leaveType>>>>"+params.get("leaveType"));
		}
		if(params.get("typesTwoname") != null){
			map.put("typesTwoname", params.get("typesTwoname"));
			Log.i("CourseListTask", "typesTwoname>>>>"+params.get("typesTwoname"));
		}
		// Put without a check, so the map always has a productId entry, holding null when params
		// lacks the key.
		map.put("productId", params.get("productId"));
	}
}
