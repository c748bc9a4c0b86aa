/*
 * Performs a GET against a path chosen at call time and hands the whole decoded server reply to
 * the caller's Handler. The first parameter map supplies three entries: "url" is appended to the
 * base address, while "key" and "pramer" fill the single query parameter's name and value. Result
 * "0" sends SUCCESS with the reply serialized into the bundle under "data". Result "1", a null
 * reply or an exception sends ERROR, with "errMessage" when there is text.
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
import org.springframework.web.client.RestTemplate;

/**
 * @Description:按参数中的接口路径和键值发起请求，返回服务器结果消息
 */
public class UserSecretUpDataTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    private static final String TAG = LogUtils.makeLogTag(UserSecretUpDataTask.class);
    private Context context;
    private Handler handler;

    public UserSecretUpDataTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String errorMessage) {
        Message msg = new Message();
        msg.what = ERROR;
        if (errorMessage != null) {
            Bundle bd = new Bundle();
            bd.putString("errMessage", errorMessage);
            msg.setData(bd);
        }

        handler.sendMessage(msg);
    }

    /**
     * The full reply object goes into the bundle under "data", so the receiver reads it back with
     * getSerializable("data") and casts it.
     */
    private void sendSuccessMessage(com.elvovo.edu.ucenter.common.messages.Message message) {
        Message msg = new Message();
        msg.what = SUCCESS;
        Bundle bd = new Bundle();
        bd.putSerializable("data", message);
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication myApp = (XApplication) context.getApplicationContext();

        String taskurl = "http://school.example/site/" + params[0].get("url") + "?{key}={pramer}";

        RestTemplate restTemplate = new XRestTemplate(myApp.getCookieStore(),context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        try {
            // The two trailing arguments bind by position to {key} and then {pramer}, so their
            // order must match the template.
            com.elvovo.edu.ucenter.common.messages.Message msg = restTemplate.getForObject(taskurl, com.elvovo.edu.ucenter.common.messages.Message.class, params[0].get("key"), params[0].get("pramer"));
            if (msg != null) {
                if (msg.getResult().equals("0")) {
                    sendSuccessMessage(msg);
                } else if (msg.getResult().equals("1")) {
                    // should show the error message
                    sendErrorMessage(msg.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // The exception text reaches the receiver when it is non-null.
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

}
