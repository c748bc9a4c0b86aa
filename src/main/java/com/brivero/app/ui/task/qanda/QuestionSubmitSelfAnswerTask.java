/*
 * Posts a self-answered question to the server and reports the new question's id to the caller's
 * Handler. doInBackground builds a form map with "answer" and, when given, "question_id", sends it
 * by POST and decodes the JSON reply into a QuestionMessage. Result "0" calls sendSuccessMessage,
 * which parses the reply's data into a long under "questionId". Result "1", a null reply or an
 * exception sends ERROR.
 */
package com.brivero.app.ui.task.qanda;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.qanda.QuestionMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.StringUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 提交自答的问题
 */
public class QuestionSubmitSelfAnswerTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils.makeLogTag(QuestionSubmitSelfAnswerTask.class);
    private static final String QANDA_QUESTION_SUBMIT_SELF_ANSWER_URL = "http://school.example/site/app/qanda/submit_self_answer";
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ERROR_WITH_MESSAGE = 2;
    private Context context;
    private Handler handler;

    public QuestionSubmitSelfAnswerTask(Context context, Handler handler) {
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
     * data is converted through toString and Long.parseLong, so a value of 42 becomes 42L. A
     * non-numeric value throws NumberFormatException, which the catch in doInBackground turns into
     * ERROR with no text. Null data sends SUCCESS without a "questionId" entry.
     */
    private void sendSuccessMessage(QuestionMessage result) {
        Message msg = new Message();
        msg.what = SUCCESS;
        if (result.getData() != null) {
            Bundle bd = new Bundle();
            bd.putLong("questionId", Long.parseLong(result.getData().toString()));
            msg.setData(bd);
        }
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // The cast and the map reads sit outside the try, so a missing first map or an application
        // that is not an XApplication throws rather than producing ERROR.
        XApplication myApp = (XApplication) context.getApplicationContext();
        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
        // answer is always added, even when the map holds no value for it.
        map.add("answer", params[0].get("answer"));
        // question_id is sent only when StringUtils.isEmpty reports it non-empty; for example, an
        // empty string leaves the form with just "answer".
        if (!StringUtils.isEmpty(params[0].get("question_id"))) {
            map.add("question_id", params[0].get("question_id"));
        }
        XRestTemplate restTemplate = new XRestTemplate(myApp.getCookieStore(),context);
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());

        try {
            // The reply is converted with this template's converters, including the Jackson one
            // added above.
            QuestionMessage questionMessage = restTemplate.postForObject(QANDA_QUESTION_SUBMIT_SELF_ANSWER_URL, map, QuestionMessage.class);
            if (questionMessage != null) {
                if (questionMessage.getResult().equals("0")) {
                    sendSuccessMessage(questionMessage);
                } else if (questionMessage.getResult().equals("1")) {
                    sendErrorMessage(questionMessage.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // Failures reach the receiver without text; the log keeps the exception message.
            sendErrorMessage(null);
        }
        return null;
    }

}
