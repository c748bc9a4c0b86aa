/*
 * Calls the server's set_class_card endpoint for one order item and returns the resulting
 * OrderClassCard to a Handler. doInBackground sends a GET with orderItemId in the query string.
 * Result code "0" sends SUCCESS with the card in the Bundle. Result "1", an empty reply or an
 * exception sends ERROR instead.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.model.OrderClassCard;
import com.brivero.app.model.OrderClassCardMessage;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class SiteCardTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils.makeLogTag(SiteCardTask.class);
    private static final String SITE_CARD_URL = "http://edu.learning.example/portal/" + "app/sites/set_class_card";
    private Context context;

    private Handler handler;

    public SiteCardTask(Context context, Handler handler) {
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
     * The card is stored under the occ key; a null card is stored as null, so the receiver can
     * read null even on SUCCESS.
     */
    private void sendSuccessMessage( OrderClassCard data) {
        Message message = new Message();
        message.what = SUCCESS;
        Bundle bundle = new Bundle();
        bundle.putSerializable("occ", data);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {

        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(app.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        // The id is appended without URL encoding; a map lacking orderItemId sends the literal
        // text null, because string concatenation turns a null into that text.
        String url = SITE_CARD_URL + "?orderItemId=" + params[0].get("orderItemId");
        try {
            OrderClassCardMessage occm = restTemplate.getForObject(url, OrderClassCardMessage.class);
            if (occm != null) {
                if (occm.getResult().equals("0")) {
                    sendSuccessMessage(occm.getOrderClassCard());
                } else if (occm.getResult().equals("1")) {
                    sendErrorMessage(occm.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // Unlike the cart tasks, this forwards the exception text to the Handler; when that
            // text is null the Message carries no data at all.
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
