/*
 * Fetches the details of one entry by "wrongid" and hands the decoded reply to a Handler.
 * doInBackground posts that single field, decodes the JSON reply into a WrongMessage, and on
 * success puts the whole object in the message Bundle; failures carry only text. Receivers switch
 * on Message.what and then read either "mistake" or "errMessage" from the data.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.study.WrongMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/***
 * 查看错题详情
 */
public class ClazzMistakeShowTask  extends AsyncTask<HashMap<String,String>, Void, Void>{
    //general
    private Context context;
    private Handler handler;
    private static final String TAG = LogUtils.makeLogTag(ClazzMistakeShowTask.class);

    //result
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    //url
    private final static String CLASS_MISTAKE_SHOW_URL =
            "http://edu.service.example/portal/app/study/show_wrong_topic";

    public ClazzMistakeShowTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }
    @Override
    protected Void doInBackground(HashMap<String, String>... parameters) {
        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        // The Jackson converter is appended so that the JSON body can be mapped onto WrongMessage.
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        params.add("wrongid", parameters[0].get("wrongid"));
        try{
            WrongMessage message = template.postForObject(CLASS_MISTAKE_SHOW_URL, params, WrongMessage.class);
            if(message != null){
                // "0" is success and "1" is failure; any other result sends nothing, and a null
                // result throws and is handled in the catch block.
                if(message.getResult().equals("0")){
                    sendSuccessMessage(message);
                }else if(message.getResult().equals("1")){
                    sendErrorMessage(message.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }
        }catch(Exception e){
            LogUtils.LOGE(TAG, e.getMessage());
            // The exception text is passed on, and when it is null the ERROR message has no
            // Bundle.
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

    /**
     * 发送失败消息
     */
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

    /**
     * 发送成功消息
     */
    private void sendSuccessMessage(WrongMessage message) {
        Message _message = new Message();
        _message.what = SUCCESS;
        Bundle data = new Bundle();
        // The whole reply is stored under "mistake" as a Serializable, so the receiver casts it
        // back to WrongMessage; putSerializable accepts it only because WrongMessage is
        // Serializable.
        data.putSerializable("mistake", message);
        _message.setData(data);
        handler.sendMessage(_message);
    }
}
