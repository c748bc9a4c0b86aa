/*
 * Links another account to the current user on a background thread and reports the outcome to the
 * caller's Handler. doInBackground first builds an XRestTemplate from the application's cookie
 * store with a Jackson converter. It then copies the caller's "username" and "password" entries
 * into the form fields relatedLoginName and relatedPassword and POSTs them. A result of "0" yields
 * a SUCCESS message with no payload, and "1" an ERROR message that may carry the server's text.
 * Exceptions during the request become ERROR messages with the exception text.
 */
package com.brivero.app.ui.task.user;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 增加相关账户
 */
public class RelatedAccountAddTask extends AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(RelatedAccountAddTask.class);

    private Context context;
    private Handler handler;

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String RELATED_ACCOUNT_ADD_URL = "https://school-api.example/service/app/me/add_related_account";

    public RelatedAccountAddTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Posts ERROR; the "errMessage" Bundle entry is added only for a non-null text, so receivers
     * must allow ERROR without it.
     */
    private void sendErrorMessage(String message) {
        Message msg = new Message();
        msg.what = ERROR;
        if (message != null) {
            Bundle bundle = new Bundle();
            bundle.putString("errMessage", message);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }

    /**
     * SUCCESS carries no payload.
     */
    private void sendSuccessMessage() {
        Message msg = new Message();
        msg.what = SUCCESS;
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // This cast and the template setup run outside the try block, so a non-XApplication
        // Application class throws without notifying the handler.
        XApplication xApplication = (XApplication) context.getApplicationContext();
        RestTemplate restTemplate = new XRestTemplate(xApplication.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();
        // Only params[0] is read, so execute needs at least one map; a missing key adds a null
        // field value instead of failing here.
        valueMap.add("relatedLoginName", params[0].get("username"));
        valueMap.add("relatedPassword", params[0].get("password"));

        try {
            com.elvovo.edu.ucenter.common.messages.Message result = restTemplate.postForObject(RELATED_ACCOUNT_ADD_URL, valueMap,
                    com.elvovo.edu.ucenter.common.messages.Message.class);
            // For example, a reply with result "1" forwards its error text as ERROR, while a null
            // body sends ERROR with no text.
            if (result != null) {
                if (result.getResult().equals("0")) {
                    sendSuccessMessage();
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // The exception is logged, and its message, which may be null, becomes the ERROR text.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

}
