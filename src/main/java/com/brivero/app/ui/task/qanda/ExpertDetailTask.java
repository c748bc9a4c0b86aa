/*
 * Loads one expert's details and passes them to the caller's Handler. doInBackground requests the
 * expert by expert_id from the first parameter map and decodes an ExpertMessage. On result "0" it
 * calls sendSuccessMessage with the expert list; result "1", a null reply or an exception sends
 * ERROR. Only the first expert in the reply is delivered, serialized under "expert". Exceptions
 * are logged and reported without text.
 */
package com.brivero.app.ui.task.qanda;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.qanda.ExpertMessage;
import com.elvovo.edu.ucenter.models.base.QaExperts;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * 加载专家详细信息
 */
public class ExpertDetailTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils.makeLogTag(ExpertDetailTask.class);
    private static final String QANDA_EXPERT_DETAIL_URL = "http://school.example/site/app/qanda/expert_detail";
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ERROR_WITH_MESSAGE = 2;
    private Context context;
    private Handler handler;

    public ExpertDetailTask(Context context, Handler handler) {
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
     * Only index 0 is sent; later entries are dropped. An empty or null list still sends SUCCESS
     * but with no "expert" key, so the receiver must check for the key before casting
     * getSerializable("expert") to QaExperts.
     */
    private void sendSuccessMessage(List<QaExperts> experts) {
        Message msg = new Message();
        if (experts != null && experts.size() > 0) {
            Bundle bd = new Bundle();
            bd.putSerializable("expert", experts.get(0));
            msg.setData(bd);
        }

        msg.what = SUCCESS;
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication myApp = (XApplication) context.getApplicationContext();
        // For example, expert_id "8" expands to .../expert_detail?expert_id=8.
        String url = QANDA_EXPERT_DETAIL_URL + "?expert_id={expert_id}";
        XRestTemplate restTemplate = new XRestTemplate(myApp.getCookieStore(),context);
        // Jackson maps the JSON reply onto ExpertMessage.
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());

        try {
            ExpertMessage msg = restTemplate.getForObject(url, ExpertMessage.class, params[0].get("expert_id"));
            if (msg != null) {
                if (msg.getResult().equals("0")) {
                    sendSuccessMessage(msg.getExperts());
                } else if (msg.getResult().equals("1")) {
                    // The server's own error text is forwarded when it is not null.
                    sendErrorMessage(msg.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // Network and decoding failures both end here as ERROR without a message; only the log
            // keeps the exception text.
            sendErrorMessage(null);
        }
        return null;
    }

}
