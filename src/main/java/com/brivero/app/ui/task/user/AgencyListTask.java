/*
 * Fetches the user's agency list on a background thread and reports the outcome only through the
 * Handler supplied by the caller. doInBackground builds an XRestTemplate from the application's
 * cookie store and issues a GET. It then turns the parsed reply into either a SUCCESS message
 * carrying the list or an ERROR message with optional text. Any exception is logged, its text
 * written to error.txt in the cache directory, and forwarded as an ERROR.
 */
package com.brivero.app.ui.task.user;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.user.UserAgencyImagesWithOrtherMessage;
import com.elvovo.edu.ucenter.models.user.UserAgencyImagesWithOrther;
import com.brivero.app.XApplication;
import com.brivero.app.util.FileUtils;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 获取机构
 */
public class AgencyListTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(AgencyListTask.class);

    private Context context;
    private Handler handler;

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String AGENCY_LIST_URL = "https://school-api.example/service/app/user/user_agency_list";

    public AgencyListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Posts an ERROR message; the "errMessage" string is attached in a Bundle only when it is
     * non-null, so a receiver can get ERROR with no text.
     */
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
     * Posts SUCCESS with the agency list in obj, which the receiver must cast back to
     * List<UserAgencyImagesWithOrther>.
     */
    private void sendSuccessMessage(List<UserAgencyImagesWithOrther> list) {
        Message msg = new Message();
        msg.what = SUCCESS;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This cast runs outside the try block, so the app's Application class must be
        // XApplication or the background work fails with ClassCastException and no message is
        // sent.
        XApplication xApplication = (XApplication) context.getApplicationContext();
        RestTemplate restTemplate = new XRestTemplate(xApplication.getCookieStore(), context);
        // The converters are appended to the template's list: the Jackson one maps the JSON body
        // onto the message class, and the String one lets the same body be read as text.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        try {
            UserAgencyImagesWithOrtherMessage result = restTemplate.getForObject(AGENCY_LIST_URL,
                    UserAgencyImagesWithOrtherMessage.class);

            String jsonString = restTemplate.getForObject(AGENCY_LIST_URL, String.class);
            if (result != null) {
                Log.e(TAG, "doInBackground: " + jsonString );
                // A result of "0" is success and hands getAgencies() to the handler; "1" forwards
                // the server's error text.
                if (result.getResult().equals("0")) {
                    List<UserAgencyImagesWithOrther> userAgencyImagesList = result.getAgencies();
                    sendSuccessMessage(userAgencyImagesList);
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                // A null reply body sends ERROR with no text.
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            try {
                // The exception text is also saved to error.txt in the cache directory; if that
                // write fails, the stack trace is printed and the ERROR message below is still
                // sent.
                FileUtils.writeFile(e.getMessage(), new File(context.getCacheDir().getAbsoluteFile(), "error.txt"));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

}
