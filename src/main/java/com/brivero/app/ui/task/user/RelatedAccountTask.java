/*
 * Fetches the accounts related to the current user and reports them to a Handler. The task takes
 * no parameters: doInBackground posts an empty form and reads the JSON reply as a
 * ListRelatedAccountMessage. On result "0" it copies the user list into the Message under "users".
 * Result "1", a null reply or an exception sends ERROR with whatever text is available.
 */
package com.brivero.app.ui.task.user;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.me.ListRelatedAccountMessage;
import com.elvovo.edu.ucenter.models.user.UserWithUserProfileAndRelation;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 获取关联帐号信息
 */
public class RelatedAccountTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(RelatedAccountTask.class);

    private Context context;
    private Handler handler;

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String RELATED_ACCOUNT_URL = "http://school-api.example/service/app/me/list_related_account";

    public RelatedAccountTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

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
     * Unlike QuestionsTask, data is always attached as an array, so an empty list gives an empty
     * array rather than no data; a null list makes list.size() throw, and the catch in
     * doInBackground turns that into ERROR.
     */
    private void sendSuccessMessage(List<UserWithUserProfileAndRelation> list) {
        Message msg = new Message();
        msg.what = SUCCESS;
        UserWithUserProfileAndRelation[] array = new UserWithUserProfileAndRelation[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("users", array);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(Void... params) {
        XApplication xApplication = (XApplication) context.getApplicationContext();
        RestTemplate restTemplate = new XRestTemplate(xApplication.getCookieStore(), context);
        // The Jackson converter maps the JSON reply onto ListRelatedAccountMessage.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        // Left empty, so the POST carries no form fields.
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();

        try {
            ListRelatedAccountMessage result = restTemplate.postForObject(RELATED_ACCOUNT_URL,
                    valueMap, ListRelatedAccountMessage.class);

            if (result != null) {
                // A code of "0" means success and "1" means an error with server text; any other
                // code sends nothing, leaving the Handler without a reply.
                if (result.getResult().equals("0")) {
                    List<UserWithUserProfileAndRelation> users = result.getUsers();
                    sendSuccessMessage(users);
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // The exception's message becomes the error text; when it is null, the ERROR Message
            // has no data.
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

}
