/*
 * Uploads a local image file as a multipart form on a background thread and tells the caller's
 * Handler how it went. doInBackground wraps the file path in a "portrait" part and sets the
 * multipart content type. It then sends the request with exchange so it can read the response
 * body, and maps the body's result code to SUCCESS or ERROR. Both outcomes can carry the server's
 * text, but each uses a different Bundle key.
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

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

public class PortraitUploadTask extends AsyncTask<String,Void,Void>{
    private Context context;
    private Handler handler;


    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils.makeLogTag(PortraitUploadTask.class);
    private static final String PORTRAIT_UPLOAD_URL = "https://api.learning.example/app/me/upload_portrait";

    public PortraitUploadTask(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null text produces an ERROR message with no data Bundle at all.
     */
    private void sendErrorMessage(String message1) {
        Message message = new Message();
        message.what = ERROR;
        if (message1 != null) {
            Bundle data = new Bundle();
            data.putString("errMessage",message1);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    /**
     * On success the server's text goes under "Message", not "errMessage", and a null text leaves
     * the Bundle off.
     */
    private void sendSuccessMessage(String message1) {
        Message message = new Message();
        message.what = SUCCESS;
        if(message1!=null){
            Bundle data = new Bundle();
            data.putString("Message",message1);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(String... params) {
        // params[0] must be a file path; the file is read only when the request body is written,
        // so a missing file fails inside the try below.
        String filePath=params[0];

        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        // The Jackson converter turns the JSON reply into the Message type.
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
        parts.add("portrait", new FileSystemResource(filePath));
        HttpHeaders headers = new HttpHeaders();
        // The multipart content type makes the template encode the parts map as form parts instead
        // of a plain body.
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        HttpEntity<LinkedMultiValueMap<String, Object>> requestEntity = new HttpEntity<>(parts, headers);

        try{
            ResponseEntity<com.elvovo.edu.ucenter.common.messages.Message> response = template.exchange(PORTRAIT_UPLOAD_URL, HttpMethod.POST, requestEntity, com.elvovo.edu.ucenter.common.messages.Message.class);
            // exchange returns the whole response, so the body is pulled out here; an empty body
            // gives null and falls to the error branch.
            com.elvovo.edu.ucenter.common.messages.Message result = response.getBody();

            if(result != null){
                if(result.getResult().equals("0")){
                    // The server's message text is passed along even on success, so the receiver
                    // can show it.
                    sendSuccessMessage(result.getErrorMessage());
                }else if(result.getResult().equals("1")){
                    sendErrorMessage(result.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }

        }catch(Exception e){
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
