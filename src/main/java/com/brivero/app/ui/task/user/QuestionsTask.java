/*
 * Loads one page of the user's questions and reports them to a Handler. doInBackground appends the
 * first map's "page" value to the URL and GETs a QuestionMessage through the Jackson converter. On
 * result "0" it passes the question list to sendSuccessMessage. Result "1", a null reply or an
 * exception leads to sendErrorMessage.
 */
package com.brivero.app.ui.task.user;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.qanda.QuestionMessage;
import com.elvovo.edu.ucenter.models.qanda.Question;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * 获取问答
 */
public class QuestionsTask extends AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(QuestionsTask.class);

    private Context context;
    private Handler handler;

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String MY_QUESTIONS_URL = "http://school-api.example/service/app/me/list_my_question";

    public QuestionsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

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
     * A null or empty list still sends SUCCESS but with no data, so the receiver must treat a
     * missing "questions" entry as no questions; otherwise the list is copied into a Question
     * array for Bundle.putSerializable.
     */
    private void sendSuccessMessage(List<Question> list) {
        Message msg = new Message();
        msg.what = SUCCESS;
        if (list != null && list.size() > 0) {
            Question[] array = new Question[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("questions", array);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication xApplication = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(xApplication.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        // Page "3" gives ?page=3, and a missing key gives ?page=null; params[0] is read outside
        // the try, so execute must be given a map.
        String url = MY_QUESTIONS_URL + "?page=" + params[0].get("page");
        try {
            QuestionMessage result = restTemplate.getForObject(url, QuestionMessage.class);
            if (result != null) {
                // Any result code other than "0" or "1" sends no Message.
                if (result.getResult().equals("0")) {
                    List<Question> questionList = result.getQuestions();
                    sendSuccessMessage(questionList);
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            // The exception's message becomes the error text; a null message leaves the ERROR
            // Message without data.
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

}
