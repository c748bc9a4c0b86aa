/*
 * Fetches search criteria for a course level on a background thread and delivers them to the
 * caller's Handler. doInBackground posts "gradeids" and "attentioncodes" from the first parameter
 * map through a template that uses the app's cookie store. On result "0" the returned list goes
 * straight into Message.obj, with no Bundle. Server-reported errors and exceptions become ERROR
 * messages with optional text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.course.CourseSearchCriteriaLevelOneWithOthersMessage;
import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class SearchLevalTask extends AsyncTask<HashMap<String,String>,Void,Void> {

    private Context context;
    private Handler handler;


    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private static final String TAG = LogUtils.makeLogTag(SearchLevalTask.class);
    private static final String SEARCH_LEVEL_LIST_URL = "https://api.learning.example/app/course/search_level_list";

    public  SearchLevalTask(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    /**
     * Only text that is not null gets a Bundle; otherwise the ERROR message has no data.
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
     * The list travels in message.obj without being copied, so the receiver gets the same List
     * instance, or null if the reply had none.
     */
    private void sendSuccessMessage(List<CourseSearchCriteriaLevelOneWithOthers> obj) {
        Message message = new Message();
        message.what = SUCCESS;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication app = (XApplication) context.getApplicationContext();
        // The app-wide cookie store lets the request carry the current session.
        XRestTemplate template = new XRestTemplate(app.getCookieStore(), context);

        template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());


        MultiValueMap<String,String> valueMap = new LinkedMultiValueMap<String, String>();
        // Both values are sent as given; a missing key sends a null value under its field name.
        valueMap.add("gradeids", params[0].get("gradeids"));
        valueMap.add("attentioncodes", params[0].get("attentioncodes"));

        try{
            CourseSearchCriteriaLevelOneWithOthersMessage result = template.postForObject(SEARCH_LEVEL_LIST_URL,valueMap, CourseSearchCriteriaLevelOneWithOthersMessage.class);
            if(result!=null){
                // If getResult() returns null, equals throws and the catch sends ERROR.
                if(result.getResult().equals("0")){
                    List<CourseSearchCriteriaLevelOneWithOthers> obj=result.getSearchs();
                    sendSuccessMessage(obj);
                }else if(result.getResult().equals("1")){
                    sendErrorMessage(result.getErrorMessage());
                }
            }else{
                sendErrorMessage(null);
            }

        }catch(Exception e){
            // Network or parsing failures are logged and passed on with the exception's message.
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }

        return null;
    }
}
