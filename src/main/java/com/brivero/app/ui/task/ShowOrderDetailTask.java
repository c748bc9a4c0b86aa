/*
 * Fetches one order's details in the background for a given course and student, and hands the
 * result to a Handler. doInBackground copies the ids from the caller's map into the field names
 * the server expects, and posts them through a cookie-aware XRestTemplate. The reply is mapped to
 * OrderDetailMessage. A result of "0" yields a SUCCESS message whose bundle holds the
 * OrderWithLineitems under "order"; anything else yields ERROR with an optional errMessage.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.order.OrderDetailMessage;
import com.elvovo.edu.ucenter.models.order.OrderWithLineitems;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.StringHttpMessageConverter;

public class ShowOrderDetailTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;


    private static final String TAG = LogUtils.makeLogTag(ShowOrderDetailTask.class);
    private static final String SHOW_ORDER_URL = "http://edu.learning.example/portal/" + "app/order/order_detail";

    private Context context;

    private Handler handler;

    public ShowOrderDetailTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * errMessage is attached only for non-null text, so a failed reply without an error message
     * arrives as a bare ERROR.
     */
    private void sendErrorMessage(String errorMessage) {
        Message message = new Message();
        message.what = ERROR;
        if (errorMessage != null) {
            Bundle bundle = new Bundle();
            bundle.putString("errMessage", errorMessage);
            message.setData(bundle);
        }
        handler.sendMessage(message);
    }

    /**
     * The order is stored as a Serializable under "order"; a null order is stored as null, so the
     * receiver must check it before use.
     */
    private void sendSuccessMessage( OrderWithLineitems data) {
        Message message = new Message();
        message.what = SUCCESS;
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", data);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    @Override
    protected Void doInBackground(HashMap<String, String>... params) {


        XApplication app = (XApplication) context.getApplicationContext();

        // A separate map carries the server-side names: caller keys course_id and student_id
        // become courseId and studentId, and a missing key puts a null value.
        HashMap<String, String> valuse = new HashMap<String, String>();
        XRestTemplate restTemplate = new XRestTemplate(app.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // params[0] must exist. With no map passed, this line throws outside the try block, so no
        // handler message is sent.
        valuse.put("courseId", params[0].get("course_id"));
        valuse.put("studentId",params[0].get("student_id"));
        Log.e(TAG, "doInBackground: "+params[0].get("course_id") +"==="+params[0].get("student_id") );
        try {
            OrderDetailMessage data = restTemplate.postForObject(SHOW_ORDER_URL, valuse, OrderDetailMessage.class);
            // Checking data first, with the literal on the left, keeps a null body or null result
            // from throwing; both go to the error branch.
            if (data != null && "0".equals(data.getResult())) {
                Log.e(TAG, "result: "+data );
                sendSuccessMessage(data.getOrderWithLineitems());
            } else {
                sendErrorMessage(data != null ? data.getErrorMessage() : null);
            }
        } catch (Exception e) {
            // Failures are logged and sent as ERROR with the exception text, which can be null.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }

        // The handler message is the task's only output.
        return null;
    }
}
