/*
 * Fetches the agency list over HTTP on a background thread and reports the outcome to the caller's
 * Handler. doInBackground builds an XRestTemplate that shares the application's cookie store, adds
 * a Jackson converter, and turns the AgencyMessage result code into a SUCCESS or ERROR message.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.AgencyMessage;
import com.elvovo.edu.ucenter.models.base.Agencies;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class GetAgencyListTask extends
        AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils
            .makeLogTag(GetAgencyListTask.class);

    private static final String AGENCY_LIST_URL = "http://school.example/app/course/search_oa_agency_list";
    /**
     * Values placed in Message.what; the receiving Handler checks them to know whether obj holds
     * the agency list or the data bundle may hold error text.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Context context;
    private Handler handler;

    public GetAgencyListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Error text travels under the key errMessage; with a null message no Bundle is attached, so
     * receivers must cope with empty data.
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

    private void sendSuccessMessage(List<Agencies> list) {
        Message msg = new Message();
        msg.what = SUCCESS;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context
                .getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(
                application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());

        AgencyMessage result;
        try {
            result = restTemplate.getForObject(AGENCY_LIST_URL,
                    AgencyMessage.class);
        } catch (Exception e) {
            sendErrorMessage(null);
            return null;
        }
        // Code 0 sends the agency items and 1 sends the server's error text; any other code sends
        // nothing, so the Handler gets no message.
        if (result != null) {
            if (result.getResult().equals("0")) {
                sendSuccessMessage(result.getAgencyItems());
            } else if (result.getResult().equals("1")) {
                sendErrorMessage(result.getErrorMessage());
            }
        } else {
            sendErrorMessage(null);
        }

        return null;
    }
}
