/*
 * Fetches the daily recommended course list with a GET, lets Jackson map the JSON directly into
 * the list-response type, and hands the courses to the caller's Handler. doInBackground builds the
 * REST client with the application's shared cookie store. Outcomes are reported as SUCCESS or
 * ERROR message codes. Payloads are placed in a Bundle under fixed keys that the receiving handler
 * must read.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseDaliyRecommendMessage;
import com.elvovo.edu.ucenter.models.course.CourseDailyRecommendWithCourse;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class DailyRecommendCoursesTask extends
        AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils
            .makeLogTag(DailyRecommendCoursesTask.class);

    private static final String DAILY_RECOMMEND_COURSE = "http://school.example/app/course/list_daily_recommend_course";
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Context context;
    private Handler handler;

    public DailyRecommendCoursesTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;


    }

    /**
     * When text is present it is stored under the Bundle key errMessage. A null message still
     * sends ERROR, but with no data attached.
     */
    private void sendErrorMessage(String message) {

        Message msg = new Message();
        msg.what = ERROR;
        if (message != null) {
            Bundle data = new Bundle();
            data.putString("errMessage", message);
            msg.setData(data);
        }
        
        handler.sendMessage(msg);
    }

    /**
     * Copies the list, in order, into an array stored under the key courses. For example, a
     * three-item list becomes a three-element array. A null or empty list sends SUCCESS with no
     * Bundle, so the handler must treat missing data as an empty result.
     */
    private void sendSuccessMessage(List<CourseDailyRecommendWithCourse> dataList) {
        Message msg = new Message();
        msg.what = SUCCESS;
        if (dataList != null && dataList.size() > 0) {
            CourseDailyRecommendWithCourse[] data = new CourseDailyRecommendWithCourse[dataList
                    .size()];
            for (int i = 0; i < dataList.size(); i++)
                data[i] = dataList.get(i);

            Bundle bundle=new Bundle();
            bundle.putSerializable("courses", data);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context
                .getApplicationContext();
        RestTemplate restTemplate = new XRestTemplate(
                application.getCookieStore(), context);
        // The Jackson converter lets getForObject decode the JSON body straight into the response
        // type.
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());

        try {
            ListCourseDaliyRecommendMessage result = restTemplate
                    .getForObject(DAILY_RECOMMEND_COURSE, ListCourseDaliyRecommendMessage.class);
            if (result != null) {
                // "0" means success and "1" means failure. Other result values send nothing to the
                // handler.
                if (result.getResult().equals("0")) {
                    sendSuccessMessage(result.getCourseList());
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // Failures in the request, in decoding, or while building the success message all land
            // here. They are logged and forwarded as ERROR with the exception text.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
