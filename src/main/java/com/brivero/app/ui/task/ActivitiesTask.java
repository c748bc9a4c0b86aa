/*
 * Fetches one page of activities over HTTP on a background thread and reports the outcome to a
 * Handler rather than through onPostExecute. doInBackground builds a GET URL from the first
 * parameter map and decodes the JSON reply into an ActivityListMessage. A server result of "0"
 * posts SUCCESS with the activities, while "1" or a thrown exception posts ERROR with an optional
 * text. The caller supplies both the Context, used to reach the application's cookie store, and
 * the Handler that receives each Message on its own thread.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.activity.ActivityListMessage;
import com.elvovo.edu.ucenter.models.base.Activities;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class ActivitiesTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils
            .makeLogTag(ActivitiesTask.class);

    private static final String ACTIVITIES_LIST_URL =
            "http://edu-api.example/edu/app/activity/list_activity";

    /**
     * These are the values of Message.what, so the receiving Handler must switch on these
     * constants.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Handler handler;
    private Context context;

    public ActivitiesTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null text leaves the message without a Bundle, so the receiver must handle missing data
     * before it reads the "errMessage" key.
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
     * Copies the list references into an array so they fit Bundle.putSerializable under the key
     * "activities"; an empty list gives an empty array. A null list throws at list.size(), and
     * doInBackground's catch turns that into an ERROR message.
     */
    private void sendSuccessMessage(List<Activities> list) {
        Message message = new Message();
        message.what = SUCCESS;
        Activities[] activities = new Activities[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Activities him = list.get(i);
            activities[i] = him;
        }
        Bundle data = new Bundle();
        data.putSerializable("activities", activities);
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // This runs before the try, so an application that is not an XApplication, or an empty
        // params array at the page lookup, throws out of doInBackground and no message reaches the
        // handler.
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // The URL always ends with "?" and each parameter adds a leading "&". With page "2" it
        // becomes list_activity?&page=2&offset=10, and without a page it becomes
        // list_activity?&offset=10.
        String url = ACTIVITIES_LIST_URL+"?";
        if (params[0].get("page") != null) {
            String pagination = String.format("&%s=%s",
                    "page", params[0].get("page"));
            url +=pagination;
        }
        String offset = String.format("&%s=%s", "offset", "10");
        url += offset;
        try {
            // The Jackson converter added above lets the JSON body be read as an
            // ActivityListMessage; transport and parse failures land in the catch.
            ActivityListMessage resultPage = restTemplate.getForObject(url, ActivityListMessage.class);
            if (resultPage != null) {
                // Result "0" means success and "1" carries a server error text; any other value
                // posts nothing, and a null result string throws here and becomes an ERROR.
                if (resultPage.getResult().equals("0")) {
                    sendSuccessMessage(resultPage.getActivitiesList());
                } else if (resultPage.getResult().equals("1")) {
                    sendErrorMessage(resultPage.getErrorMessage());
                }
            }
            else {
                sendErrorMessage(null);
            }

        } catch (Exception e) {
            // e.getMessage() may be null, and in that case the ERROR message carries no Bundle.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
