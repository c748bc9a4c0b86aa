/*
 * Fetches the courses related to one course on a background thread and hands them to the caller's
 * Handler. doInBackground posts the "courseid" from the first parameter map through a template
 * that uses the app's cookie store. On result "0" the course list is copied into an array and
 * delivered in a Bundle. A "1" result or an exception delivers an ERROR message instead.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

public class RelatedCourcesTask extends AsyncTask<HashMap<String,String>,Void,Void> {
    private Context context;
    private Handler handler;


    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils.makeLogTag(RelatedCourcesTask.class);
    private static final String RELATED_COURCES_URL = "https://api.learning.example/app/course/list_related_course";

    public RelatedCourcesTask(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null text leaves the ERROR message without a data Bundle.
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
     * The list is copied into an array because the array, not the List, is stored with
     * putSerializable under "courses". An empty list gives a zero-length array, and a null list
     * throws inside the caller's try.
     */
    private void sendSuccessMessage(List<ListCourseMessage.CourseListEntity> courses) {
        Message message = new Message();
        message.what = SUCCESS;
        ListCourseMessage.CourseListEntity[] courseArray=new ListCourseMessage.CourseListEntity[courses.size()];
        for(int i=0;i<courses.size();i++){
            courseArray[i]=courses.get(i);
        }
        Bundle data = new Bundle();
        data.putSerializable("courses", courseArray);
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // Runs on the worker thread; only params[0] is used.
        XApplication app = (XApplication) context.getApplicationContext();
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);

        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());


        LinkedMultiValueMap<String, String> valueMap = new LinkedMultiValueMap<String, String>();
        // A missing "courseid" key adds a null value to the form.
        valueMap.add("courseid",params[0].get("courseid"));

        try{
            ListCourseMessage result = template.postForObject(RELATED_COURCES_URL,valueMap, ListCourseMessage.class);
            if(result != null){
                if(result.getResult().equals("0")){
                    // If getCourseList() returns null, the size() call in sendSuccessMessage
                    // throws, and the catch below turns that into an ERROR.
                    List<ListCourseMessage.CourseListEntity> courses=result.getCourseList();
                    sendSuccessMessage(courses);
                }else if(result.getResult().equals("1")){
                    sendErrorMessage(result.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }

        }catch(Exception e){
            // The exception's message becomes the error text, so network and parsing failures look
            // like server errors to the receiver.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
