/*
 * Fetches the expert list with a parameterless GET, decodes the JSON with Jackson into
 * ExpertMessage, and delivers the QaExperts entries to the caller's Handler. The REST client is
 * built on each run from the application's cookie store. Success puts an array in a Bundle under
 * exports, and errors put text under errMessage. Both outcomes use the SUCCESS and ERROR codes
 * defined here.
 */
package com.brivero.app.ui.task;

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

import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class ExportTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(ExportTask.class);

    private static final String EXPORTS_URL = "http://school.example/app/qanda/list_expert";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    private Context context;
    private Handler handler;

    public ExportTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null message sends ERROR with no Bundle, so the handler must allow for missing errMessage.
     */
    private void sendErrorMessage(String message) {
        Message msg = new Message();
        msg.what = ERROR;
        if (message != null) {
            Bundle data = new Bundle();
            data.putString("errMessage", message);
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }

    /**
     * The list is copied into an array stored under the key exports, and an empty list yields an
     * empty array. A null list makes size() throw. Because this runs inside the try in
     * doInBackground, the caller then receives ERROR instead of SUCCESS.
     */
    private void sendSuccessMessage(List<QaExperts> exports) {
        Message msg = new Message();
        msg.what = SUCCESS;
        QaExperts[] data = new QaExperts[exports.size()];
        for (int i = 0; i < exports.size(); i++) {
            data[i] = exports.get(i);
        }
        Bundle bundle= new Bundle();
        bundle.putSerializable("exports", data);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(Void... params) {
        XApplication application = (XApplication) context
                .getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(
                application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());
        try {
            ExpertMessage result = restTemplate.getForObject(EXPORTS_URL,
                    ExpertMessage.class);
            if (result != null) {
                // "0" means success and "1" means failure. Any other result value produces no
                // message.
                if (result.getResult().equals("0")) {
                    sendSuccessMessage(result.getExperts());
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // The exception text may be null, in which case the ERROR message carries no Bundle.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }


}
