/*
 * Tells the server that a home message has been read by posting its id as form data, then decodes
 * the JSON acknowledgement with Jackson into the shared response Message type. On success it
 * echoes back the id it was given, rather than anything from the reply, so the handler knows which
 * message was updated. Errors carry text in a Bundle under errMessage. All network work runs in
 * doInBackground, off the thread that owns the handler.
 */
package com.brivero.app.ui.task;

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

// 首页消息已读更新
public class HomeMessageReadTask extends
        AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils
            .makeLogTag(HomeMessageReadTask.class);

    private static final String HOME_MESSAGE_READ_UPDATE_URL = "http://school.example/app/home/msg_update";
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Context context;
    private Handler handler;

    public HomeMessageReadTask(Context context, Handler handler) {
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
     * The id under messageId is the caller's own value from params. This lets several of these
     * tasks report to one handler and still be told apart.
     */
    private void sendSuccessMessage(String msgId) {
        Message msg = new Message();
        msg.what = SUCCESS;
        Bundle data = new Bundle();
        data.putString("messageId", msgId);
        msg.setData(data);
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

        // The same msg_id key is used for the caller's map and for the form field. A missing key
        // yields null, which is added to the form as is.
        final String messageId = params[0].get("msg_id");
        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
        map.add("msg_id", messageId);
        try {
            com.elvovo.edu.ucenter.common.messages.Message result = restTemplate.postForObject(
                    HOME_MESSAGE_READ_UPDATE_URL, map,
                    com.elvovo.edu.ucenter.common.messages.Message.class);
            if (result != null) {
                // Only "0" triggers the echo of messageId, and "1" forwards the server's error
                // text. Other results send nothing.
                if (result.getResult().equals("0")) {
                    sendSuccessMessage(messageId);
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // Request and decoding failures are logged and reported as ERROR, without the message
            // id.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
