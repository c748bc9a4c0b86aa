/*
 * Fetches the remaining class hours for one student on a background thread and posts them to the
 * caller's Handler. doInBackground sends the "studentid" from the first parameter map through a
 * template that uses the app's cookie store. On result "0" the returned list is copied into an
 * array stored under "remainHours". Server-reported failures and exceptions reach the Handler as
 * ERROR messages.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.study.RemainedHourMessage;
import com.elvovo.edu.ucenter.models.vo.RemainedHourVO;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class RemainClassTask extends AsyncTask<HashMap<String,String>,Void,Void>{
    private Context context;
    private Handler handler;
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils.makeLogTag(RemainClassTask.class);
    private static final String REMAIN_CLASS_URL = "https://api.learning.example/app/study/get_remained_hour";

    public RemainClassTask(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * Leaves off the data Bundle entirely when there is no error text.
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
     * Copies the list into an array before putSerializable, keeping the element order. For
     * example, two entries give a two-element array; a null list throws in size() and is caught in
     * doInBackground.
     */
    private void sendSuccessMessage(List<RemainedHourVO> hours) {
        Message message = new Message();
        message.what = SUCCESS;
        RemainedHourVO[] hoursArray=new RemainedHourVO[hours.size()];
        for(int i=0;i<hours.size();i++){
            hoursArray[i]=hours.get(i);
        }
        Bundle data = new Bundle();
        data.putSerializable("remainHours", hoursArray);
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication app = (XApplication) context.getApplicationContext();
        // The application's cookie store lets the request carry the logged-in session.
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());


        MultiValueMap<String,String> valueMap = new LinkedMultiValueMap<String, String>();
        // If "studentid" is absent, the null is still added to the form.
        String studentid = params[0].get("studentid");
        valueMap.add("studentid", studentid);
        try{
            RemainedHourMessage result = template.postForObject(REMAIN_CLASS_URL, valueMap, RemainedHourMessage.class);
            if(result != null){
                // If getResult() returns null, equals throws, and the catch reports that as an
                // ERROR with the exception's text.
                if(result.getResult().equals("0")){
                    List<RemainedHourVO>  hours=result.getVos();
                    sendSuccessMessage(hours);
                }else if(result.getResult().equals("1")){
                    sendErrorMessage(result.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }

        }catch(Exception e){
            // Every exception is logged and forwarded with its message, which itself may be null
            // and so drop the Bundle.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
