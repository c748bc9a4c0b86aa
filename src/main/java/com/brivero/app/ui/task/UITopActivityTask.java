/*
 * Requests a single activity record with a GET on a background thread and hands it, or an error,
 * to a caller-supplied Handler. doInBackground builds a client on the application's cookie store,
 * reads the JSON reply into ActivityDetailMessage, and picks sendSuccessMessage or
 * sendErrorMessage from its result code. On success the activity is stored whole under the key
 * activity. Failures carry optional text under errMessage.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.activity.ActivityDetailMessage;
import com.elvovo.edu.ucenter.models.activity.ActivityWithAgency;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class UITopActivityTask extends AsyncTask<HashMap<String,String>, Void, Void> {

  private static final String TAG = LogUtils.makeLogTag(UITopActivityTask.class);
  public static final int SUCCESS = 0;
  public static final int ERROR = 1;
  private static final String ACTIVITY_UI_TOP_URL = "http://edu.learning.example/portal/app/activity/get_uitop_activity";
  private Context context;
  private Handler handler;

  public UITopActivityTask(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
  }

  private void sendErrorMessage(String errMessage) {
    Message message = new Message();
    message.what = ERROR;
    if (errMessage != null) {
      Bundle bundle = new Bundle();
      bundle.putString("errMessage", errMessage);
      message.setData(bundle);
    }
    handler.sendMessage(message);
  }

  private void sendSuccessMessage(ActivityWithAgency activity) {

    Message message = new Message();
    message.what = SUCCESS;

    Bundle bundle = new Bundle();
    // The object goes into the Bundle as a single Serializable entry, and the receiver reads it
    // back with getSerializable("activity").
    bundle.putSerializable("activity", activity);
    message.setData(bundle);
    handler.sendMessage(message);
  }

  @Override
  protected Void doInBackground(HashMap<String,String>... params) {
    // The cast is outside the try, so a mismatch escapes doInBackground rather than becoming
    // ERROR.
    XApplication application = (XApplication) context.getApplicationContext();
    RestTemplate restTemplate =
    new XRestTemplate(application.getCookieStore(), context);
    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

    try {
      ActivityDetailMessage message =
      restTemplate.getForObject(ACTIVITY_UI_TOP_URL, ActivityDetailMessage.class);
      if (message != null) {
        // Only "0" and "1" are handled, and other codes send nothing. A null code throws and is
        // reported as ERROR below.
        if (message.getResult().equals("0")) {
          sendSuccessMessage(message.getActivityWithAgency());
        } else if (message.getResult().equals("1")) {
          sendErrorMessage(message.getErrorMessage());
        }
      } else {
        sendErrorMessage(null);
      }
    } catch (Exception e) {
      LogUtils.LOGE(TAG, e.getMessage());
      // When getMessage() returns null, the ERROR message has no Bundle.
      sendErrorMessage(e.getMessage());
    }
    return null;
  }
}
