/*
 * Posts a student's attendance query to the study service on a background thread and reports the
 * outcome to the caller's Handler. doInBackground builds a form from the first parameter map and
 * sends it through a cookie-carrying XRestTemplate. It then calls sendSuccessMessage or
 * sendErrorMessage, depending on the result code, a null reply or an exception. The receiving
 * handler tells the cases apart by Message.what, either SUCCESS or ERROR.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.study.AttendanceMessage;
import com.elvovo.edu.ucenter.models.vo.AttendanceVO;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/***
 * 班级考勤记录
 */
public class ClazzLogTask extends AsyncTask<HashMap<String, String>, Void,Void> {
    //general
    private Context context;
    /**
     * Receives the result message, and sendMessage from the worker thread delivers it on the
     * thread of this handler's looper.
     */
    private Handler handler;
    private static final String TAG = LogUtils.makeLogTag(ClazzLogTask.class);

    //published value
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    //url
    private final static String CLASS_LOG_URL = "http://edu.service.example/portal/app/study/get_attendance";

    public ClazzLogTask(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... parameters) {
        // This runs before the try, so the application object must be an XApplication, and a
        // failed cast here never reaches the handler.
        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);
        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        MultiValueMap<String,String> params = new LinkedMultiValueMap<>();
        // Only the first map passed to execute is read, so at least one must be given.
        params.add("studentid", parameters[0].get("studentid"));
        params.add("type",parameters[0].get("type"));
        // page is sent only when the caller supplied it, while offset falls back to "10", so a map
        // holding just studentid and type posts studentid, type and offset=10.
        if(parameters[0].get("page") != null){
            params.add("page",parameters[0].get("page"));
        }
        if(parameters[0].get("offset") != null){
            params.add("offset",parameters[0].get("offset"));
        }else{
            params.add("offset","10");
        }

        try{
            AttendanceMessage message = template.postForObject(CLASS_LOG_URL,params,
                    AttendanceMessage.class);
            if(message != null){
                // Result "0" means success with a list of records, and "1" means the server
                // supplied an error text.
                if(message.getResult().equals("0")){
                    sendSuccessMessage(message.getVos());
                }else if(message.getResult().equals("1")){
                    sendErrorMessage(message.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }
        }catch(Exception e){
            // The exception's message, which may itself be null, goes to both the log and the
            // handler.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

    private void sendErrorMessage(String errMessage) {
        Message message = new Message();
        message.what = ERROR;
        // With no text the message carries no Bundle, so the receiver must not expect an
        // "errMessage" entry.
        if(errMessage != null){
            Bundle data = new Bundle();
            data.putString("errMessage", errMessage);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    private void sendSuccessMessage(List<AttendanceVO> response) {
        Message message = new Message();
        message.what = SUCCESS;
        // A List is not Serializable at compile time but any array is, so the records are copied
        // in order (three items fill indexes 0 to 2) and stored under "attendances".
        AttendanceVO[] vos = new AttendanceVO[response.size()];
        for(int i = 0; i < response.size(); i++){
            vos[i] = response.get(i);
        }
        Bundle data = new Bundle();
        data.putSerializable("attendances",vos);
        message.setData(data);
        handler.sendMessage(message);
    }
}
