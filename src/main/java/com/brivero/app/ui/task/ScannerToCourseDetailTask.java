/*
 * Loads the details of one class on a background thread for a scanned code and delivers them to
 * the caller's Handler. doInBackground posts the "classid" from the first parameter map through a
 * template that uses the app's cookie store. On result "0" it packs three fields of the reply into
 * a Bundle. A "1" result or any exception sends ERROR.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.CourseDetailMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

public class ScannerToCourseDetailTask extends AsyncTask<HashMap<String,String>,Void,Void>  {

    private Context context;
    private Handler handler;


    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils.makeLogTag(ScannerToCourseDetailTask.class);
    private static final String COURSE_DETAIL_URL = "https://api.learning.example/app/course/course_detail";

    public ScannerToCourseDetailTask(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null error text means the ERROR message carries no Bundle.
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
     * Puts the course object, the school image string and the image count into one Bundle under
     * the keys "course", "schoolImage" and "schoolImageCount", which receivers must read.
     */
    private void sendSuccessMessage(CourseDetailMessage result) {
        Message message = new Message();
        message.what = SUCCESS;
        Bundle data = new Bundle();
        data.putSerializable("course", result.getCourse());
        data.putString("schoolImage", result.getSchoolImage());
        data.putInt("schoolImageCount", result.getSchoolImageCount());
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication app = (XApplication) context.getApplicationContext();
        // Runs on the worker thread; the app's cookie store lets the request carry the session.
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);

        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        LinkedMultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();
        // A missing "classid" key adds a null form value instead of skipping the field.
        valueMap.add("classid",params[0].get("classid"));

        try{
            CourseDetailMessage result = template.postForObject(COURSE_DETAIL_URL, valueMap, CourseDetailMessage.class);
            if(result != null){
                // A null result code makes equals throw, and that ends in the catch as an ERROR.
                if(result.getResult().equals("0")){
                    sendSuccessMessage(result);
                }else if(result.getResult().equals("1")){
                    sendErrorMessage(result.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }
        }catch(Exception e){
            // Logged, then forwarded with the exception's message as the error text, which may
            // itself be null.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
