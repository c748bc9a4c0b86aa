/*
 * Sends a chosen site for an order item to the server's set_order_sites endpoint and passes the
 * reply to a Handler. The request is a GET carrying orderItemId and siteId in the query string.
 * Result code "0" yields SUCCESS with the whole reply object. Result "1", an empty reply or an
 * exception yields ERROR with whatever text is available.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.SitesInClassMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class SitesSaveTask extends
        AsyncTask<HashMap<String, String>, Void, Void> {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils
            .makeLogTag(SitesSaveTask.class);
    private static final String SAVE_SIT_URL = "http://edu.learning.example/portal/"
            + "app/sites/set_order_sites";

    private Context context;

    private Handler handler;

    public SitesSaveTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String errorMessage) {
        Message message = new Message();
        message.what = ERROR;
        if (errorMessage != null) {
            Bundle bundle = new Bundle();
            bundle.putString("errMessage", errorMessage);
            message.setData(bundle);
        }
        handler.sendMessage(message);
    }

    /**
     * The reply is handed over in message.obj, not in a Bundle, so the receiver must read obj and
     * cast it to SitesInClassMessage.
     */
    private void sendSuccessMessage(SitesInClassMessage result) {
        Message message = new Message();
        message.what = SUCCESS;
        message.obj = result;
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {

        XApplication app = (XApplication) context.getApplicationContext();

        XRestTemplate restTemplate = new XRestTemplate(app.getCookieStore(),
                context);
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());

        // Only params[0] is read, and outside the try block, so executing with no map throws
        // rather than sending ERROR. Missing keys become the literal text null in the URL.
        String siteId = params[0].get("siteId");
        String orderItemId = params[0].get("orderItemId");

        try {
            SitesInClassMessage sm = restTemplate.getForObject(SAVE_SIT_URL
                            + "?orderItemId=" + orderItemId
                            + "&siteId=" + siteId,
                    SitesInClassMessage.class);
            if (sm != null) {
                if (sm.getResult().equals("0")) {
                    sendSuccessMessage(sm);
                } else if (sm.getResult().equals("1")) {
                    sendErrorMessage(sm.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // The empty-string suffix means the log call gets the text "null" rather than a null
            // reference when the exception has no message; the Handler still receives the raw,
            // possibly null, message.
            LogUtils.LOGE(TAG, e.getMessage() + "");
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
