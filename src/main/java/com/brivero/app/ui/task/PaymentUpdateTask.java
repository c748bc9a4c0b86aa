/*
 * Sends a payment's new state to the server on a background thread and reports the outcome to the
 * caller's Handler. doInBackground copies whichever of payment_id, pay_code and pay_status are
 * present in the first parameter map into a form. It posts that form through a template that uses
 * the app's cookie store, then turns the reply's result code into a SUCCESS or ERROR message.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class PaymentUpdateTask extends AsyncTask<HashMap<String,String>,Void,Void> {
    private Context context;
    private Handler handler;


    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils.makeLogTag(PaymentUpdateTask.class);
    private static final String PAYMENT_UPDATE_URL = "https://api.learning.example/app/order/update_payment";

    public PaymentUpdateTask(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null text leaves the message without a data Bundle, so receivers must allow for a missing
     * "errMessage" key.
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
        XApplication app = (XApplication) context.getApplicationContext();
        // The application's shared cookie store lets the request carry the current session.
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        template.getMessageConverters().add(new StringHttpMessageConverter());

        HashMap<String,String> param = params[0];
        MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();
        // Absent keys are left out of the form rather than sent as empty values; a map with none
        // of the three keys posts an empty form.
        if(param.get("payment_id")!=null){
            valueMap.add("payment_id", param.get("payment_id"));
        }

        Log.i("PayActivityss", "pay_code"+param.get("pay_code"));

        if(param.get("pay_code")!=null){
            valueMap.add("pay_code",param.get("pay_code"));
        }

        if(param.get("pay_status")!=null){
            valueMap.add("pay_status",param.get("pay_status"));
        }

        try{
            com.elvovo.edu.ucenter.common.messages.Message result = template.postForObject(PAYMENT_UPDATE_URL,valueMap, com.elvovo.edu.ucenter.common.messages.Message.class);
            if(result != null){
                // If getResult() returns null, equals throws, and the catch below reports that as
                // an ERROR.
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
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
