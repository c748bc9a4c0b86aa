/*
 * Fetches the advertisement list for one app page on a background thread and posts it to the
 * caller's Handler. doInBackground appends the "app_page" entry of the first parameter map to a
 * GET URL and decodes the JSON reply as an AdvInfoListMessage. It then posts SUCCESS with an
 * AdvInfo array under "advs", or ERROR with an optional "errMessage" text. A "1" result and any
 * exception thrown inside the try both arrive as ERROR.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.home.AdvInfoListMessage;
import com.elvovo.edu.ucenter.models.base.AdvInfo;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class AdvertisementTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils
            .makeLogTag(AdvertisementTask.class);

    private static final String ADV_LIST_URL =
            "http://edu-api.example/edu/app/home/adv_list";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Handler handler;
    private Context context;

    public AdvertisementTask(Context context, Handler handler) {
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
     * Bundle needs a Serializable, so the list references are copied into an array; with two ads
     * the receiver gets a two-element AdvInfo[] under "advs". A null list throws at list.size(),
     * and the catch reports ERROR instead.
     */
    private void sendSuccessMessage(List<AdvInfo> list) {
        Message message = new Message();
        message.what = SUCCESS;
        AdvInfo[] advinfo = new AdvInfo[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AdvInfo him = list.get(i);
            advinfo[i] = him;
        }
        Bundle data = new Bundle();
        data.putSerializable("advs", advinfo);
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // Template setup runs outside the try, so an application that is not an XApplication, or a
        // missing params map, throws without sending any message to the handler.
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // A missing app_page becomes the text null through string concatenation, giving
        // adv_list?app_page=null; the value "home" gives adv_list?app_page=home.
        String url = ADV_LIST_URL+"?"+"app_page="+params[0].get("app_page");
        try {
            AdvInfoListMessage resultPage = restTemplate.getForObject(url, AdvInfoListMessage.class);
            if (resultPage != null) {
                // Only "0" and "1" are handled; other results post nothing, and a null result
                // string throws into the catch.
                if (resultPage.getResult().equals("0")) {
                    sendSuccessMessage(resultPage.getAdvInfoList());
                } else if (resultPage.getResult().equals("1")) {
                    sendErrorMessage(resultPage.getErrorMessage());
                }
            }
            else {
                sendErrorMessage(null);
            }

        } catch (Exception e) {
            // The exception text may be null, and then the ERROR message has no Bundle.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
