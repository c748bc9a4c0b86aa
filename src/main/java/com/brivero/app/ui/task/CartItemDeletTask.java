/*
 * Removes cart items by POSTing their ids on a background thread and reports the outcome to the
 * caller's Handler. doInBackground copies the "item_id" entry of the first parameter map into the
 * "itemids" field and decodes the reply as a CartMessage. It then posts SUCCESS with no data, or
 * ERROR with an optional "errMessage" text. The item value is sent as one string, so any list
 * format inside it is whatever the caller put there.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.cart.CartMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class CartItemDeletTask extends AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils
            .makeLogTag(CartItemDeletTask.class);

    private static final String CART_REMOVE_URL =
            "http://edu-api.example/edu/app/cart/remove_batch_course";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Handler handler;
    private Context context;

    public CartItemDeletTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String msg) {
        Message message = new Message();
        message.what = ERROR;
        if (msg != null){
            Bundle data = new Bundle();
            data.putString("errMessage", msg);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    /**
     * Only the SUCCESS code is posted; the receiver gets no cart contents from this message.
     */
    private void sendSuccessMessage(Object resultPage) {
        Message message = new Message();
        message.what = SUCCESS;
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        MultiValueMap<String, String> paramMap = new LinkedMultiValueMap<>();
        // This is read before the try, so an empty params array throws out of doInBackground
        // without any report; a missing entry is added as a null value.
        paramMap.add("itemids", params[0].get("item_id"));
        try {
            CartMessage resultPage = restTemplate.postForObject(CART_REMOVE_URL, paramMap, CartMessage.class);
            if (resultPage != null) {
                // The reply object's string form is logged for every non-null reply, before the
                // result is checked.
                Log.e(TAG, "doInBackground: "+ resultPage);
                // A null result string throws into the catch and becomes ERROR; results other than
                // "0" and "1" post nothing.
                if (resultPage.getResult().equals("0")) {
                    sendSuccessMessage(resultPage.getCartItems());
                } else if (resultPage.getResult().equals("1")) {
                    sendErrorMessage(resultPage.getErrorMessage());
                }
            }
            else {
                sendErrorMessage(null);
            }

        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
