/*
 * Fetches a user's secret record from the server on a background thread and reports the outcome to
 * the Handler passed to the constructor. doInBackground builds a REST client from the
 * application's cookie store, sends one GET with userProfileId taken from the first parameter map,
 * and branches on the reply's result code. Result "0" sends SUCCESS with the UserSecret in obj.
 * Result "1", a null reply or an exception sends ERROR, with an "errMessage" bundle entry when
 * there is text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.user.UserSecretMessage;
import com.elvovo.edu.ucenter.models.user.UserSecret;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * @Description:获取用户的 UserSecret 信息
 */
public class UserSecretTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    /**
     * Written to Message.what so the receiving Handler can tell the two outcomes apart.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    private static final String USER_SECRET_URL =
            "http://school.example/site//v1/app/usersecret/load_usersecret";
    private static final String TAG = LogUtils.makeLogTag(UserSecretTask.class);
    private Context context;
    private Handler handler;

    public UserSecretTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The "errMessage" bundle is attached only when text is present, so a receiver must allow for
     * an ERROR message with no data.
     */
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

    private void sendSuccessMessage(UserSecret userSecret) {
        Message msg = new Message();
        msg.what = SUCCESS;
        // The object travels in obj rather than in a Bundle, so it is handed over in memory and
        // not serialized.
        msg.obj = userSecret;
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication myApp = (XApplication) context.getApplicationContext();
        RestTemplate restTemplate = new XRestTemplate(myApp.getCookieStore(),context);
        // Adds Jackson so the JSON reply can be mapped onto UserSecretMessage.
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());

        try {
            // The template fills {userProfileId} from the map value; for example "17" gives
            // ...load_usersecret?userProfileId=17. A missing first map throws here inside the try
            // and ends as ERROR.
            UserSecretMessage msg = restTemplate.getForObject(USER_SECRET_URL + "?userProfileId={userProfileId}", UserSecretMessage.class, params[0].get("userProfileId"));
            if (msg != null) {
                if (msg.getResult().equals("0")) {
                    sendSuccessMessage(msg.getData());
                } else if (msg.getResult().equals("1")) {
                    // should show the error message
                    sendErrorMessage(msg.getErrorMessage());
                }
            } else {
                // A null reply is reported as an error with no text.
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // Unlike the qanda tasks, the exception text is passed on, so it reaches the receiver
            // under "errMessage" when it is non-null.
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

}
