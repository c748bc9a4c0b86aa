/*
 * Runs a background POST that links students to a parent's phone number and reports the outcome to
 * the Handler passed to the constructor. doInBackground builds a REST client from the
 * application's cookie store and posts the two form fields. It then turns the server's result code
 * into a SUCCESS or ERROR message for that Handler. The AsyncTask result is always null, so the
 * Handler message is the only output.
 */
package com.brivero.app.ui.task.user;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.user.RelatedParentMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public class RelatedParentTask extends AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(RelatedParentTask.class);

    /**
     * Values for Message.what that the receiving Handler compares against to tell success from
     * failure.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Context context;
    private Handler handler;

    // 请求地址
    private static final String RELATED_PARENT_URL = "https://edu.example/edu/app/user/student_related_parent";

    public RelatedParentTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }


    @Override
    protected Void doInBackground(HashMap<String, String>... parameters) {
        // create rest template
        XApplication app = (XApplication) context.getApplicationContext();
        // The cast assumes the application object is an XApplication. The cookie store it holds is
        // handed to the REST client along with the context.
        RestTemplate rt = new XRestTemplate(app.getCookieStore(), context);
        // Adds a Jackson JSON converter so postForObject can read the response body into a
        // RelatedParentMessage.
        rt.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        // Http parameters
        LinkedMultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        // Only the first map passed to execute is read. A missing key gives null from HashMap.get,
        // and that null becomes the form field's value.
        params.add("studentids", parameters[0].get("studentids"));
        params.add("phone", parameters[0].get("phone"));

        // relate the students to the parent
        try {
            // Result "0" sends SUCCESS and "1" sends ERROR, each carrying the server's error text.
            // A null body sends ERROR with no text.
            RelatedParentMessage message = rt.postForObject(RELATED_PARENT_URL, params,
                    RelatedParentMessage.class);
            if (message != null) {
                if (message.getResult().equals("0")) {
                    sendSuccessMessage(message.getErrorMessage());
                } else if (message.getResult().equals("1")) {
                    sendErrorMessage(message.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // Any exception from the request or the conversion is logged and sent on as ERROR,
            // with the exception message as text, which can itself be null.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

    /**
     * Leaves msg.obj unset when the text is null, so a receiver must treat obj as optional on
     * ERROR.
     */
    private void sendErrorMessage(String message) {
        Message msg = new Message();
        msg.what = ERROR;
        if (message != null)
            msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * SUCCESS always sets obj, though the value may be null if the server gave no text.
     */
    private void sendSuccessMessage(String message) {
        Message msg = new Message();
        msg.what = SUCCESS;
        msg.obj = message;
        handler.sendMessage(msg);
    }
}
