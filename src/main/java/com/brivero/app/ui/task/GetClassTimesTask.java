/*
 * Posts a course id as form data, decodes the JSON reply with Jackson into a class-times response,
 * and passes its study-time list to the caller's Handler. Success carries the list directly in
 * msg.obj. Errors carry text in a Bundle under errMessage, so the receiving handler reads a
 * different place for each outcome. The REST client is built on each run with the application's
 * shared cookie store.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.RemedialClassTimesWithOtherMessage;
import com.elvovo.edu.ucenter.models.course.StudyTimeItem;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

public class GetClassTimesTask extends
        AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils
            .makeLogTag(GetClassTimesTask.class);

    private static final String COURSE_DETAIL_URL = "http://school.example/app/get_course_study_time";
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Context context;
    private Handler handler;

    public GetClassTimesTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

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
     * The list is handed over as-is in obj, without copying it into an array or Bundle.
     */
    private void sendSuccessMessage(List<StudyTimeItem> result) {
        Message msg = new Message();
        msg.what = SUCCESS;
        msg.obj= result;
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(
                application.getCookieStore(), context);

        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());
        LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
        // The caller's key courseId is sent as the form field courseid, in lower case. params[0]
        // must be supplied, because this lookup sits outside the try.
        map.add("courseid", params[0].get("courseId"));
        try {
            RemedialClassTimesWithOtherMessage result = restTemplate.postForObject(
                    COURSE_DETAIL_URL, map, RemedialClassTimesWithOtherMessage.class);
            if (result != null) {
                // "0" sends the study times and "1" sends the server's error text. Any other
                // result sends nothing.
                if (result.getResult().equals("0")) {
                    sendSuccessMessage(result.getStudyTime());
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // An exception from the request, from decoding, or from sending the success message is
            // logged and reported as ERROR.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
