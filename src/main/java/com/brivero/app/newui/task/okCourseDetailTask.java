/*
 * Requests one course's details by id through an asynchronous GET and relays the parsed response
 * to the caller's Handler as a Message. cd() builds the query, the callback decodes the JSON into
 * CourseDetaills, and the two send methods turn it into SUCCESS or ERROR. On success the course, a
 * school image string and its image count go into separate Bundle entries rather than the whole
 * response object.
 */
package com.brivero.app.newui.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.brivero.app.network.AjaxCallBack;
import com.brivero.app.network.OkHttpClientManager;
import com.brivero.app.newui.bean.CourseDetaills;
import com.brivero.app.ui.CourseDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class okCourseDetailTask {
    Handler courseDetailHandler;
    Long courseId;
    CourseDetailActivity courseDetailActivity;

    public okCourseDetailTask(CourseDetailActivity courseDetailActivity, Handler courseDetailHandler, Long courseId) {
        this.courseDetailActivity = courseDetailActivity;
        this.courseDetailHandler = courseDetailHandler;
        this.courseId = courseId;
    }

    private static final String COURSE_DETAIL_URL = "http://edu.service.example/service/app/course/course_detail";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    public void cd() {
        OkHttpClientManager ok = new OkHttpClientManager();

        Map<String, String> map = new HashMap<>();
        // A null courseId becomes the text "null" through string concatenation, so the id should
        // be set before cd() is called.
        map.put("courseid", courseId + "");
        ok.getAsyn(courseDetailActivity,COURSE_DETAIL_URL, map, new AjaxCallBack() {
            @Override
            public void onSucces(String string) throws Exception {
                // Unlike the profile task there is no try here, so a parse failure or a null
                // result field is thrown out of onSucces instead of becoming an ERROR message.
                CourseDetaills result = new Gson().fromJson(string, CourseDetaills.class);
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        sendSuccessMessage(result);
                    } else if (result.getResult().equals("1")) {
                        sendErrorMessage(result.getErrorMessage());
                    }
                } else {
                    sendErrorMessage(null);
                }
            }

            @Override
            public void onFail(String string) {
                // The failure text from the network layer is dropped; the Handler gets ERROR with
                // no data attached.
                sendErrorMessage(null);

            }
        });
    }

    private void sendErrorMessage(String errMessage){
        Message message = new Message();
        message.what = ERROR;
        if(errMessage != null){
            Bundle data = new Bundle();
            data.putString("errMessage", errMessage);
            message.setData(data);
        }
        courseDetailHandler.sendMessage(message);
    }

    private void sendSuccessMessage(CourseDetaills result){
        Message message = new Message();
        message.what = SUCCESS;
        Bundle data = new Bundle();
        data.putSerializable("course", result.getCourse());
        data.putString("schoolImage", result.getSchoolImage());
        data.putInt("schoolImageCount", result.getSchoolImageCount());
        message.setData(data);
        courseDetailHandler.sendMessage(message);
    }
}
