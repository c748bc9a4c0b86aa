/*
 * Fetches the thumbnail list for one course with a GET request and reports the outcome to a
 * Handler. The course id is appended to the URL as a query parameter. The reply's images are
 * copied into an array under "images" for SUCCESS, and failures send ERROR with an optional
 * "errMessage".
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.CourseImagesMessage;
import com.elvovo.edu.ucenter.models.courseimages.CourseImagesVo;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * 获取课程图片列表
 * 
 */
public class CourseImagesTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(CourseImagesTask.class);

	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private Context context;
	private Handler handler;
	private static final String COURSE_THUMBNAILS_URL = "http://edu.school.example/edu/app/course/get_course_thumbnails";

	public CourseImagesTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	private void sendErrorMessage(String errMsg) {
		Message message = new Message();
		message.what = ERROR;
		if (errMsg != null) {
			Bundle data = new Bundle();
			data.putString("errMessage", errMsg);
			message.setData(data);
		}
		handler.sendMessage(message);
	}

	private void sendSuccessMessage(List<CourseImagesVo> courseImagesList) {
		Message message = new Message();
		message.what = SUCCESS;

		// A null or empty list still sends SUCCESS, but with no Bundle. The receiver must treat a
		// missing "images" key as no images.
		if (courseImagesList != null && courseImagesList.size() > 0) {

			// List is not a Serializable type, so the entries are copied into an array that
			// putSerializable accepts.
			CourseImagesVo[] imagesArray = new CourseImagesVo[courseImagesList
					.size()];

			for (int i = 0; i < courseImagesList.size(); i++) {
				imagesArray[i] = courseImagesList.get(i);
			}

			Bundle data = new Bundle();
			data.putSerializable("images", imagesArray);

			message.setData(data);
		}
		handler.sendMessage(message);

	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate xRestTemplate = new XRestTemplate(application.getCookieStore(),context);
		xRestTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

		// The key here is "course_id", unlike "courseid" in the other tasks. If the key is
		// missing, string concatenation appends the word "null" to the query.
		String url = COURSE_THUMBNAILS_URL + "?course_id=" + params[0].get("course_id");

		try {
			CourseImagesMessage message = xRestTemplate.getForObject(url,CourseImagesMessage.class);
			if (message != null) {
				// Result "0" is success and "1" is failure; other codes send nothing. A null
				// result throws and the catch reports ERROR.
				if (message.getResult().equals("0")) {
					sendSuccessMessage(message.getImages());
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
