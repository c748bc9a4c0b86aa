/*
 * Loads the agency schools for a fixed agency_id of 1 with a GET on a background thread and
 * reports to the caller's Handler. The request ignores any parameter maps passed to execute, so
 * calling it with none is allowed. The reply is decoded as an AgencySchoolMessage; SUCCESS carries
 * the school list in Message.obj, and ERROR carries an optional "errMessage" text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.AgencySchoolMessage;
import com.elvovo.edu.ucenter.models.base.AgencySchools;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class AgencyschoolsTask extends AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils
            .makeLogTag(AgencyschoolsTask.class);

    private static final String DD_SCHOOL_LIST_URL =
            "http://edu-api.example/edu/app/course/search_school_agency";

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Handler handler;
    private Context context;

    public AgencyschoolsTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String msg) {
        Message message = new Message();
        message.what = ERROR;
        if (msg != null){
            Bundle data = new Bundle();
            data.putString("errMessage", msg);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    /**
     * The list goes into message.obj as the same reference, with no Bundle or array copy, so a
     * null list is posted as SUCCESS with obj set to null.
     */
    private void sendSuccessMessage(List<AgencySchools> agencySchoolses) {
        Message message = new Message();
        message.what = SUCCESS;
        message.obj = agencySchoolses;
        handler.sendMessage(message);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        try {
            // The Jackson converter added above decodes the JSON body; any network or parse
            // exception skips to the catch.
            AgencySchoolMessage agencySchoolses = restTemplate.getForObject(DD_SCHOOL_LIST_URL+"?"+"agency_id=1", AgencySchoolMessage.class);
            if (agencySchoolses != null) {
                // A null result string throws into the catch; results other than "0" and "1" post
                // nothing.
                if (agencySchoolses.getResult().equals("0")) {
                    sendSuccessMessage( agencySchoolses.getAgencySchools());
                } else if (agencySchoolses.getResult().equals("1")) {
                    sendErrorMessage( agencySchoolses.getErrorMessage());
                }
            }
            else {
                sendErrorMessage(null);
            }

        } catch (Exception e) {
            // Prefixing an empty string turns a null message into the text null for the log, while
            // the handler still gets the raw text, which may be null.
            LogUtils.LOGE(TAG,""+ e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }


}
