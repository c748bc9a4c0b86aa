/*
 * Uploads a record made of text fields and two lists of image file paths as one multipart POST,
 * then reports the service's verdict to a Handler. doInBackground reads everything from the first
 * parameter map, adds the text fields, an optional "wrongid" and one file part per path, sets
 * multipart headers, prepares the template's converters and calls exchange. The reply body is
 * decoded as the generic Message type and turned into a SUCCESS or ERROR code on the Handler.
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

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

/***
 * 添加一个错题
 */
public class ClazzMistakeCreateTask extends AsyncTask<HashMap<String, Object>, Void, Void>{
    //general
    private Context context;
    private Handler handler;
    private static final String TAG = LogUtils.makeLogTag(ClazzMistakeCreateTask.class);

    //result
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int ERROR_WITH_MESSAGE = 2;

    //url
    private static final String CLASS_MISTAKE_CREATE_URL = "http://edu.service.example/portal/app/study/create_wrong_topic";

    public ClazzMistakeCreateTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(HashMap<String, Object>... hashMaps) {
        //获取文件列表
        String studentid = (String) hashMaps[0].get("studentid");
        String subjectid = (String) hashMaps[0].get("subjectid");
        String title = (String) hashMaps[0].get("title");
        String remark = (String) hashMaps[0].get("remark");
        // "title", "remark", "correct" and "error" must be present in the map, because they are
        // used below without null checks.
        List<String> correctPaths = (List<String>) hashMaps[0].get("correct");
        List<String> errorPaths = (List<String>) hashMaps[0].get("error");

        LinkedMultiValueMap<String, Object> map	= new LinkedMultiValueMap<>();
        map.add("studentid", studentid);
        map.add("subjectid",subjectid);
        try {
            // getBytes uses the platform default charset, and decoding those bytes as ISO-8859-1
            // maps each byte to exactly one char. A two-byte UTF-8 character therefore becomes two
            // chars, and encoding them as ISO-8859-1 gives back the original two bytes.
            map.add("title",new String(title.getBytes(), "ISO-8859-1"));
            map.add("remark",new String(remark.getBytes(), "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // wrongid is sent only when the caller supplies it; otherwise the form has no such field.
        if(hashMaps[0].get("wrongid") != null){
            map.add("wrongid", hashMaps[0].get("wrongid"));
        }

        // Each path becomes its own part, named by its list position, so two paths give correct_0
        // and correct_1; an empty list adds no parts.
        if(correctPaths.size() > 0){
            for(int i = 0; i < correctPaths.size(); i++){
                map.add("correct_" + i, new FileSystemResource(correctPaths.get(i)));
            }
        }

        if(errorPaths.size() > 0){
            for(int i = 0; i < errorPaths.size() ; i ++){
                map.add("error_" + i, new FileSystemResource(errorPaths.get(i)));
            }
        }

        HttpHeaders headers = new HttpHeaders();
        headers.set("Accept-Charset", "utf-8");
        // The multipart content type makes the template write the map as a multipart form, with
        // each FileSystemResource sent as a file part.
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        HttpEntity<LinkedMultiValueMap<String, Object>> entity = new HttpEntity<>(map, headers);

        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        // Putting the UTF-8 String converter at index 0 makes it the first converter tried for
        // String content, ahead of any String converter already in the list.
        template.getMessageConverters().add(0, new StringHttpMessageConverter(Charset.forName("UTF-8")));
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        template.reInitMessageConverter();

        try{
            // Only the body of the returned ResponseEntity is inspected below.
            ResponseEntity<com.elvovo.edu.ucenter.common.messages.Message> response = template.exchange(CLASS_MISTAKE_CREATE_URL,
                    HttpMethod.POST, entity, com.elvovo.edu.ucenter.common.messages.Message.class);
            com.elvovo.edu.ucenter.common.messages.Message message = response.getBody();
            if(message != null){
                // "0" is success and "1" is failure; any other result sends nothing, and a null
                // result throws and ends in the catch block.
                if(message.getResult().equals("0")){
                    sendSuccessMessage();
                }else if(message.getResult().equals("1")){
                    sendErrorMessage(message.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }
        }catch(Exception e){
            LogUtils.LOGE(TAG, e.getMessage());
            // A thrown exception is reported with no text, so the receiver gets ERROR without a
            // Bundle.
            sendErrorMessage(null);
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

    private void sendSuccessMessage() {
        Message message = new Message();
        message.what = SUCCESS;
        handler.sendMessage(message);
    }
}
