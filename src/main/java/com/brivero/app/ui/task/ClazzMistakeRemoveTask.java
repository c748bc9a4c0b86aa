/*
 * Deletes one stored entry on the server by its "wrongid" and tells a Handler whether that worked,
 * echoing back a position supplied by the caller. doInBackground takes the first parameter map,
 * sends only wrongid as a form POST, and decodes the reply as the generic Message type. The
 * "position" value is never sent to the server; it is read before the request and returned in the
 * SUCCESS message so the receiver knows which position the success refers to.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/***
 * 删除错题
 */
public class ClazzMistakeRemoveTask  extends AsyncTask<HashMap<String,String>, Void, Void>  {
    //general
    private Context context;
    private Handler handler;
    private static final String TAG = LogUtils.makeLogTag(ClazzMistakeRemoveTask.class);

    //result
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ERROR_WITH_MESSAGE = 2;

    //url
    private final static String CLASS_MISTAKE_DELETE_URL = "http://edu.service.example/portal/app/study/delete_wrong_topic";


    public ClazzMistakeRemoveTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // position is held only on the device and is used only when the delete succeeds.
        String position = params[0].get("position");
        MultiValueMap<String,String> map	= new LinkedMultiValueMap<>();
        map.add("wrongid", params[0].get("wrongid"));

        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        // The form converter writes the MultiValueMap as the request body, and the Jackson
        // converter reads the JSON reply into Message.
        FormHttpMessageConverter converter = new FormHttpMessageConverter();
        template.getMessageConverters().add(converter);
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        try{
            com.elvovo.edu.ucenter.common.messages.Message message = template.postForObject(CLASS_MISTAKE_DELETE_URL, map,
                    com.elvovo.edu.ucenter.common.messages.Message.class);
            if(message != null){
                // "0" is success and "1" is failure; any other result sends nothing to the
                // Handler.
                if(message.getResult().equals("0")){
                    sendSuccessMessage(position);
                }else if(message.getResult().equals("1")){
                    sendErrorMessage(message.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }
        }catch(Exception e){
            LogUtils.LOGE(TAG, e.getMessage());
            // Exceptions are reported without text, so the receiver sees ERROR with no Bundle.
            sendErrorMessage(null);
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
    private void sendSuccessMessage(String position) {
        Message message = new Message();
        // The position is stored under key "position" and is null if the caller did not supply it.
        Bundle data = new Bundle();
        data.putString("position", position);
        message.setData(data);
        message.what = SUCCESS;
        handler.sendMessage(message);
    }
}
