/*
 * Fetches a student's wrong topics for one subject on a background thread and hands them to a
 * Handler. doInBackground posts studentid and subjectname from the first parameter map through a
 * cookie-carrying XRestTemplate with a JSON converter. It then sends SUCCESS with the topics as an
 * array, or ERROR with the server's text, the exception message, or nothing.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.study.WrongListMessage;
import com.elvovo.edu.ucenter.models.wor.WrongTopicWithInfo;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/***
 * 班级错题集
 */
public class ClazzMistakeTask extends AsyncTask<HashMap<String,String>, Void, Void> {
    //general
    private Context context;
    /**
     * Receives the result message, which sendMessage delivers on the thread of this handler's
     * looper.
     */
    private Handler handler;
    private static final String TAG = LogUtils.makeLogTag(ClazzMistakeTask.class);

    //result
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    //url
    private static final String CLASS_MISTAKES_URL = "http://edu.service.example/portal/app/study/list_wrong_topic";

    public ClazzMistakeTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... parameters) {
        // This happens outside the try, so a context whose application is not an XApplication
        // throws instead of producing ERROR.
        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        // Both fields are added as read from the first map, a null included when a key is absent.
        params.add("studentid", parameters[0].get("studentid"));
        params.add("subjectname",parameters[0].get("subjectname"));

        try{
            WrongListMessage message =
                            template.postForObject(CLASS_MISTAKES_URL,params,WrongListMessage.class);
            if (message != null) {
                // "0" carries the wrong-topic list, while "1" carries an error text.
                if(message.getResult().equals("0")){
                    sendSuccessMessage(message.getWrongList());
                }else if(message.getResult().equals("1")){
                    sendErrorMessage(message.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }
        }catch(Exception e){
            LogUtils.LOGE(TAG, e.getMessage());
            // The exception's message can itself be null, and then sendErrorMessage leaves the
            // message without a Bundle.
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

    private void sendErrorMessage(String errMessage) {
        Message message = new Message();
        message.what = ERROR;
        if(errMessage != null){
            Bundle data = new Bundle();
            data.putString("errMessage", errMessage);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    private void sendSuccessMessage(List<WrongTopicWithInfo> response) {
        Message message = new Message();
        message.what = SUCCESS;
        // The list is copied into an array because any array is Serializable while a List is not
        // at compile time, so two topics fill indexes 0 and 1 and are stored under "mistakes".
        WrongTopicWithInfo[] wors = new WrongTopicWithInfo[response.size()];
        for(int i = 0; i < response.size(); i ++){
            wors[i] = response.get(i);
        }
        Bundle data = new Bundle();
        data.putSerializable("mistakes",wors);
        message.setData(data);
        handler.sendMessage(message);
    }
}
