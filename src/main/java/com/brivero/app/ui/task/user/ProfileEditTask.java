/*
 * Sends a profile update as a form POST and reports the outcome to a Handler. doInBackground
 * copies only the non-null profile entries of the first map into the form, posts it and turns the
 * JSON reply into a Message. A success becomes SUCCESS with any server text under "Message". A
 * failure becomes ERROR_WITH_MESSAGE or ERROR, depending on whether error text is present.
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

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 更新用户资料
 */
public class ProfileEditTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils.makeLogTag(ProfileEditTask.class);

    private Context context;
    private Handler handler;

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    /**
     * Sent instead of ERROR when error text is attached, so the Handler can tell from what alone
     * whether data is present.
     */
    public static final int ERROR_WITH_MESSAGE = 2;

    private static final String PROFILE_UPDATE_URL = "http://school-api.example/service/app/user/update_profile";

    public ProfileEditTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String message) {
        Message msg = new Message();
        // For example, a reply with result "1" and text "bad name" gives what 2 with errMessage
        // set, while a null reply gives what 1 and no data.
        msg.what = message != null ? ERROR_WITH_MESSAGE : ERROR;
        if (message != null) {
            Bundle bundle = new Bundle();
            bundle.putString("errMessage", message);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }

    /**
     * Success may carry the server's text under the key "Message", not "errMessage"; when the text
     * is null, no data is set.
     */
    private void sendSuccessMessage(String message) {
        Message msg = new Message();
        msg.what = SUCCESS;
        if (message != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Message", message);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        HashMap<String, String> map = params[0];
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();
        // Only keys with non-null values are posted, so absent fields are left out entirely; a map
        // with none of these keys posts an empty form.
        if (map.get("nick_name") != null) {
            valueMap.add("nick_name", map.get("nick_name"));
        }
        if (map.get("name") != null) {
            valueMap.add("name", map.get("name"));
        }
        if (map.get("address") != null) {
            valueMap.add("address", map.get("address"));
        }
        if (map.get("birthday") != null) {
            valueMap.add("birthday", map.get("birthday"));
        }
        if (map.get("gender") != null) {
            valueMap.add("gender", map.get("gender"));
        }
        if (map.get("labelname") != null) {
            valueMap.add("labelname", map.get("labelname"));
        }

        XApplication xApplication = (XApplication) context.getApplicationContext();
        RestTemplate restTemplate = new XRestTemplate(xApplication.getCookieStore(), context);
        // FormHttpMessageConverter writes the MultiValueMap as a form body, and the Jackson
        // converter reads the JSON reply.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        try {
            com.elvovo.edu.ucenter.common.messages.Message result = restTemplate.postForObject(PROFILE_UPDATE_URL, valueMap,
                    com.elvovo.edu.ucenter.common.messages.Message.class);
            if (result != null) {
                if (result.getResult().equals("0")) {
                    // On success, the reply's error-message field is forwarded as the success
                    // text.
                    sendSuccessMessage(result.getErrorMessage());
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // Unlike the other tasks here, the exception text is not forwarded, so failures arrive
            // as a plain ERROR.
            sendErrorMessage(null);
        }
        return null;
    }
}
