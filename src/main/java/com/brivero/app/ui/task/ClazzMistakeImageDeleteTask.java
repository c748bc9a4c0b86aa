/*
 * Asks the study service to delete one mistake-set image by its id on a background thread and
 * reports the outcome to a Handler. doInBackground posts the single form field imageid, with form
 * and JSON converters added to the template. It then sends SUCCESS carrying that same id back, or
 * ERROR with an optional text. Echoing the id lets the receiver know which image the reply is
 * about.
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
 * 删除错题图片
 */
public class ClazzMistakeImageDeleteTask extends AsyncTask<HashMap<String,String>, Void, Void>{
    //general
    private Context context;
    /**
     * Receives the result message, which sendMessage delivers on the thread of this handler's
     * looper.
     */
    private Handler handler;
    private static final String TAG = LogUtils.makeLogTag(ClazzMistakeImageDeleteTask.class);

    //result
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ERROR_WITH_MESSAGE = 2;

    //url
    private static final String CLASS_MISTAKE_IMAGE_DELETE_URL = "https://edu.service.example/portal/app/study/delete_wrong_topic_image";

    public ClazzMistakeImageDeleteTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... parameters) {
        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        // Only the first map passed to execute is read, and its "imageid" value is both the
        // request field and the id returned on success.
        params.add("imageid", parameters[0].get("imageid"));

        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);

        // The form converter writes the MultiValueMap as a form body, and the JSON converter reads
        // the reply into the common Message type.
        FormHttpMessageConverter converter = new FormHttpMessageConverter();
        template.getMessageConverters().add(converter);
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        try{
            com.elvovo.edu.ucenter.common.messages.Message message =
                    template.postForObject(CLASS_MISTAKE_IMAGE_DELETE_URL,params,
                            com.elvovo.edu.ucenter.common.messages.Message.class);
            if(message != null){
                // "0" reports success, while "1" forwards the server's error text.
                if(message.getResult().equals("0")){
                    sendSuccessMessage(parameters[0].get("imageid"));
                }else if(message.getResult().equals("1")){
                    sendErrorMessage(message.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }
        }catch(Exception e){
            LogUtils.LOGE(TAG, e.getMessage());
            // Here the exception text is only logged, so the handler gets a bare ERROR with no
            // Bundle.
            sendErrorMessage(null);
        }
        return null;
    }

    private void sendErrorMessage(String errMessage) {
        Message message = new Message();
        message.what = ERROR;
        // Without a text the Message has no data, so receivers must not assume "errMessage"
        // exists.
        if(errMessage != null){
            Bundle data = new Bundle();
            data.putString("errMessage", errMessage);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    private void sendSuccessMessage(String imageId) {
        Message message = new Message();
        Bundle data = new Bundle();
        // The reply key is "imageId" with a capital I, while the request field is "imageid", so
        // receivers must read this exact spelling.
        data.putString("imageId", imageId);
        message.setData(data);
        message.what = SUCCESS;
        handler.sendMessage(message);
    }


}
