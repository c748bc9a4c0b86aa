/*
 * Requests a teacher's details by POSTing an id on a background thread and passes the result to
 * the caller's Handler. doInBackground copies the "agencyTeacherId" entry of the first parameter
 * map into the "tearcherid" field and decodes the reply as an AgencyTeacherMessage. It then posts
 * SUCCESS with the teacher in Message.obj, or ERROR with an optional "errMessage" text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.user.AgencyTeacherMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

public class AgencyTeacherTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils
            .makeLogTag(AgencyTeacherTask.class);

    private static final String COURSE_DETAIL_URL =
            "http://edu-api.example/edu/app/agency_teacher_info";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Handler handler;
    private Context context;

    public AgencyTeacherTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String msg) {
        Message message = new Message();
        message.what = ERROR;
        if (msg != null){
            Bundle data = new Bundle();
            data.putString("errMessage", msg);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    /**
     * The teacher travels in message.obj rather than in a Bundle, so it needs no Serializable and
     * the receiver casts obj back; a null teacher still posts SUCCESS with obj set to null.
     */
    private void sendSuccessMessage(AgencyTeacherMessage msg) {
        Message message = new Message();
        message.what = SUCCESS;
        message.obj = msg.getTeacher();
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        String url = COURSE_DETAIL_URL;
        // The field name "tearcherid" is what goes on the wire, so renaming it changes the
        // request; a missing map entry is added as a null value.
        LinkedMultiValueMap<String, String> paramMap = new LinkedMultiValueMap<>();
        paramMap.add("tearcherid", params[0].get("agencyTeacherId"));
        try {

            AgencyTeacherMessage resultPage = restTemplate.postForObject(url,paramMap,AgencyTeacherMessage.class);
            if (resultPage != null) {
                // A null result string throws here and is caught as ERROR; values other than "0"
                // and "1" send nothing.
                if (resultPage.getResult().equals("0")) {
                    sendSuccessMessage(resultPage);
                } else if (resultPage.getResult().equals("1")) {
                    sendErrorMessage(resultPage.getErrorMessage());
                }
            }
            else {
                sendErrorMessage(null);
            }

        } catch (Exception e) {
            // The same exception text is both logged and forwarded; it may be null, which leaves
            // the ERROR message without data.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
