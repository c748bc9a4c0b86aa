/*
 * Fetches the list of student grades with a GET, decodes it with Jackson into StudentGradeMessage,
 * and delivers the grades to the caller's Handler. The HashMap parameters of execute are not read
 * by the request. Success places an array in a Bundle under grades. Errors place text under
 * errMessage, and a null text sends ERROR with no data.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.sys.StudentGradeMessage;
import com.elvovo.edu.ucenter.models.base.SysStudentGrade;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class GradesTask extends AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(GradesTask.class);

    private static final String GRADES_URL = "http://school.example/app/order/list_sys_grade";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Context context;
    private Handler handler;

    public GradesTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String message) {
        Message msg = new Message();
        msg.what = ERROR;
        if (message != null) {
            Bundle data = new Bundle();
            data.putString("errMessage", message);
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }

    /**
     * Copies the list, in order, into an array under grades. For example, two grades produce a
     * two-element array. An empty list gives an empty array. A null list throws inside the try in
     * doInBackground, so the caller gets ERROR instead.
     */
    private void sendSuccessMessage(List<SysStudentGrade> dataList) {
        Message msg = new Message();
        msg.what = SUCCESS;
        SysStudentGrade[] data = new SysStudentGrade[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            data[i] = dataList.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("grades", data);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context.getApplicationContext();
        // The client is created fresh on each run, using the cookie store held by the application
        // object.
        XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());
        try {
            StudentGradeMessage result = restTemplate.getForObject(GRADES_URL, StudentGradeMessage.class);
            if (result != null) {
                // "0" means success and "1" means failure. Any other result value leaves the
                // handler without a message.
                if (result.getResult().equals("0")) {
                    sendSuccessMessage(result.getStudentGrades());
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            // The exception message is logged and forwarded, and it may be null.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }

}
