/*
 * Fetches the current user's detail record with an asynchronous GET that has no query parameters,
 * parses the JSON body with Gson, and reports to the Handler given at construction. Each reported
 * outcome is one Message: SUCCESS with the parsed record under "profile", or ERROR with an
 * optional "errMessage" string. Callers create the task with a Context and Handler, then call up()
 * per request.
 */
package com.brivero.app.newui.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.google.gson.Gson;
import com.brivero.app.network.AjaxCallBack;
import com.brivero.app.network.OkHttpClientManager;

import java.util.HashMap;
import java.util.Map;

public class UserProfileTaskls {
    private static final String USER_PROFILE_URL = "http://edu.service.example/service/app/user/user_detail";
    private Handler handler;
    private Context context;

    public UserProfileTaskls(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    /**
     * The Bundle is attached only when there is text, so receivers must expect ERROR messages with
     * no "errMessage" entry.
     */
    private void sendErrorMessage(String errMessage){
        Message message = new Message();
        message.what = ERROR;
        if(errMessage != null){
            Bundle data = new Bundle();
            data.putString("errMessage", errMessage);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    private void sendSuccessMessage(UserDetailMessage profile){
        Message message = new Message();
        message.what = SUCCESS;
        Bundle data = new Bundle();
        data.putSerializable("profile", profile);
        message.setData(data);
        handler.sendMessage(message);
    }

    public void up() {
        OkHttpClientManager okHttpClientManager = new OkHttpClientManager();
        Map<String, String> map = new HashMap<>();
        okHttpClientManager.getAsyn(context,USER_PROFILE_URL, map, new AjaxCallBack() {
            @Override
            public void onSucces(String string) throws Exception {
                try{
                    UserDetailMessage result = new Gson().fromJson(string,UserDetailMessage.class);
                    if(result != null){
                        // Result "0" means success and "1" means a server-side error; any other
                        // code sends no message, so the Handler hears nothing for that request.
                        if(result.getResult().equals("0")){
                            sendSuccessMessage(result);
                        }else if(result.getResult().equals("1")){
                            sendErrorMessage(result.getErrorMessage());
                        }
                    }else{
                        sendErrorMessage(null);
                    }
                }catch (Exception e){
                    sendErrorMessage(e.getMessage());
                }
            }
            @Override
            public void onFail(String string) {
                sendErrorMessage(string);
            }
        });
    }
}
