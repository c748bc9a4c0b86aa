/*
 * Asks the server to reset an account password on a background thread and reports SUCCESS or ERROR
 * to the caller's Handler. doInBackground takes phone, password and vcode from the first parameter
 * map. It renames them to the server's field names, posts them as a form through a template that
 * uses the app's cookie store, and checks the reply's result code. Exceptions are reported without
 * any text.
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

import org.apache.http.client.CookieStore;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ResetPasswordTask extends AsyncTask<HashMap<String,String>,Void,Void> {
    private Context context;
    private Handler handler;


    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ERROR_WITH_MESSAGE = 2;

    private static final String TAG = LogUtils.makeLogTag(ResetPasswordTask.class);
    private static final String RESET_PASSWORD_URL = "https://api.learning.example/app/user/reset_password";

    public ResetPasswordTask(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null text gives an ERROR message with no Bundle, so "errMessage" may be absent.
     */
    private void sendErrorMessage(String message1) {
        Message message = new Message();
        message.what = ERROR;
        if (message1 != null) {
            Bundle data = new Bundle();
            data.putString("errMessage",message1);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    private void sendSuccessMessage() {
        Message message = new Message();
        message.what = SUCCESS;
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // The map keys differ from the form fields: "password" is sent as new_password and "vcode"
        // as v_code. Missing keys become null form values.
        String cellphone = params[0].get("phone");
        String password = params[0].get("password");
        String vcode = params[0].get("vcode");
        MultiValueMap<String,String> valueMap = new LinkedMultiValueMap<String, String>();
        valueMap.add("phone",cellphone);
        valueMap.add("new_password", password);
        valueMap.add("v_code", vcode);



        XApplication app = (XApplication) context.getApplicationContext();
        // The shared cookie store lets cookies from earlier requests, such as the verification
        // step, go along with this one.
        CookieStore cs= app.getCookieStore();

        XRestTemplate template = new XRestTemplate(cs, context);

        // The form converter writes the fields URL-encoded, and the Jackson converter parses the
        // JSON reply.
        template.getMessageConverters().add(new FormHttpMessageConverter());
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        try{
            com.elvovo.edu.ucenter.common.messages.Message result = template.postForObject(RESET_PASSWORD_URL, valueMap, com.elvovo.edu.ucenter.common.messages.Message.class);
            if(result!=null){
                // "0" means the reset succeeded; "1" passes on the server's text, and a null code
                // throws into the catch.
                if(result.getResult().equals("0")){
                    sendSuccessMessage();
                }else if(result.getResult().equals("1")){
                    sendErrorMessage(result.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }

        }catch(Exception e){
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(null);
        }

        return null;
    }

}
