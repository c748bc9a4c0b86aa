/*
 * Sends one asynchronous GET with an empty query through OkHttpClientManager, parses the reply
 * with Gson into a StudentForParentMessage and reports to the Handler. SUCCESS carries the
 * children as an array under "students" in the data Bundle; ERROR carries text under "errMessage"
 * when there is any. Call st() to start; each call makes its own manager and request.
 */
package com.brivero.app.newui.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.user.StudentForParentMessage;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.google.gson.Gson;
import com.brivero.app.network.AjaxCallBack;
import com.brivero.app.network.OkHttpClientManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列出当前家长jsessionId下所有学生的信息
 * 
 */
public class StudentListTaskls {
	private Context context;
	private Handler handler;
	private static final String STUDENT_LIST_URL = "http://edu.example/portal/app/user/list_student_for_parent";
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	public StudentListTaskls(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		Log.i("StudentListTaskls","StudentListTaskls>>");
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

	/**
	 * 请求成功，知道结果
	 * 
	 * @param students
	 */
	private void sendSuccessMessage(List<UserProfileWithOther> students) {
		Message message = new Message();
		message.what = SUCCESS;
		UserProfileWithOther[] mStudents = null;
		// students must not be null, since size() is called directly; a null child list throws
		// here, inside onSucces' try, and becomes an ERROR with the exception text. An empty list
		// leaves mStudents null, so the Bundle holds null under "students".
		if(students.size() > 0){
			mStudents = new UserProfileWithOther[students.size()];
			for (int i = 0; i < students.size(); i++) {
				mStudents[i] = students.get(i);
			}
		}
		Bundle data = new Bundle();
		data.putSerializable("students", mStudents);
		message.setData(data);
		handler.sendMessage(message);
	}

	/**
	 * Sends a GET with no parameters. onFail reports a transport failure to the handler as
	 * ERROR.
	 */
	public void st() {
		OkHttpClientManager ok = new OkHttpClientManager();
		Map<String, String> map = new HashMap<String, String>();
		ok.getAsyn(context, STUDENT_LIST_URL, map, new AjaxCallBack() {
			
			@Override
			public void onSucces(String result) throws Exception {
			try {
				Log.i("StudentListTaskls", "response>>" + result);
					StudentForParentMessage key = new Gson().fromJson(result,
							StudentForParentMessage.class);
					Log.i("StudentListTaskls", "response>>" + key);
					if (key != null) {
						// Only "0" and "1" post a message; any other result value posts nothing.
						if (key.getResult().equals("0")) {
							sendSuccessMessage(key.getChildList());
						} else if (key.getResult().equals("1")) {
							sendErrorMessage(key.getErrorMessage());
						}
					} else {
						sendErrorMessage(null);
					}
				} catch (Exception e) {
					sendErrorMessage(e.getMessage());
				}
			}

			@Override
			public void onFail(String result) {
				// The failure text is passed through as errMessage; a null text gives no Bundle.
				sendErrorMessage(result);
			}
		});

	}
}
