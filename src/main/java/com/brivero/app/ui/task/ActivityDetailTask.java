/*
 * Loads one activity together with its agency, by id, on a background thread and hands the result
 * to the caller's Handler. doInBackground builds a GET URL from the "activity_id" entry of the
 * first parameter map and decodes the JSON reply into an ActivityDetailMessage. It then posts
 * SUCCESS with the ActivityWithAgency or ERROR with an optional text. The Context reaches the
 * XApplication cookie store that the request template is built with.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.activity.ActivityDetailMessage;
import com.elvovo.edu.ucenter.models.activity.ActivityWithAgency;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class ActivityDetailTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils
            .makeLogTag(ActivityDetailTask.class);

    private static final String ACTIVITY_DETAIL_URL =
            "http://edu-api.example/edu/app/activity/activity_detail";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Handler handler;
    private Context context;

    public ActivityDetailTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Sends ERROR with the text under "errMessage", or with no data at all when the text is null.
     */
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
     * Stores the object under the key "activity" with putSerializable; a null object is stored as
     * null and is still reported as SUCCESS.
     */
    private void sendSuccessMessage(ActivityWithAgency ac) {
            Message message = new Message();
            message.what = SUCCESS;
            Bundle data = new Bundle();
            data.putSerializable("activity", ac);
            message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // This line is outside the try, so an empty params array throws uncaught. A missing id is
        // concatenated as text, giving activity_id=null, while id "42" gives
        // activity_detail?activity_id=42.
        String url = ACTIVITY_DETAIL_URL+"?"+"activity_id="+params[0].get("activity_id");
        try {
            ActivityDetailMessage resultPage = restTemplate.getForObject(url, ActivityDetailMessage.class);
            if (resultPage != null) {
                // A null result string throws here and the catch reports it as ERROR; results
                // other than "0" and "1" send nothing.
                if (resultPage.getResult().equals("0")) {
                    sendSuccessMessage(resultPage.getActivityWithAgency());
                } else if (resultPage.getResult().equals("1")) {
                    sendErrorMessage(resultPage.getErrorMessage());
                }
            }
            else {
                sendErrorMessage(null);
            }

        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
