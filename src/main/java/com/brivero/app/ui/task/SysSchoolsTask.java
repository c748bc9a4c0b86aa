/*
 * Loads the portal's list of schools with a GET on a background thread and reports it to the
 * caller's Handler. doInBackground creates a REST client around the application's cookie store,
 * adds a Jackson converter for the JSON reply, and branches on the result code. sendSuccessMessage
 * packs the schools as an array under the key schools, and sendErrorMessage uses what ERROR with
 * optional text under errMessage.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.sys.SchoolMessage;
import com.elvovo.edu.ucenter.models.sys.school.SchoolWithOther;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class SysSchoolsTask extends AsyncTask<Void, Void, Void> {

  private static final String TAG = LogUtils.makeLogTag(SysSchoolsTask.class);
  public static final int SUCCESS = 0;
  public static final int ERROR = 1;
  private static final String SYS_SCHOOLS_URL = "http://edu.learning.example/portal/app/order/list_sys_school";
  private Context context;
  private Handler handler;

  public SysSchoolsTask(Context context, Handler handler) {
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

  private void sendSuccessMessage(List<SchoolWithOther> schools) {

    Message message = new Message();
    message.what = SUCCESS;

    // Copying into an array lets the whole list travel as one Serializable value. An empty list
    // yields a zero-length array, while a null list throws and reaches the catch as ERROR.
    SchoolWithOther[] data = new SchoolWithOther[schools.size()];
    for (int i = 0; i < schools.size(); i++) {
      data[i] = schools.get(i);
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("schools", data);
    message.setData(bundle);
    handler.sendMessage(message);
  }

  @Override
  protected Void doInBackground(Void... params) {
    // This cast runs before the try, so an Application of another class throws out of
    // doInBackground.
    XApplication application = (XApplication) context.getApplicationContext();
    RestTemplate restTemplate =
    new XRestTemplate(application.getCookieStore(), context);
    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

    try {
      SchoolMessage message =
      restTemplate.getForObject(SYS_SCHOOLS_URL, SchoolMessage.class);
      if (message != null) {
        // Codes other than "0" and "1" produce no message at all. A null code is turned into ERROR
        // by the catch.
        if (message.getResult().equals("0")) {
          sendSuccessMessage(message.getSchools());
        } else if (message.getResult().equals("1")) {
          sendErrorMessage(message.getErrorMessage());
        }
      } else {
        sendErrorMessage(null);
      }
    } catch (Exception e) {
      LogUtils.LOGE(TAG, e.getMessage());
      // A null exception message results in an ERROR message without a data Bundle.
      sendErrorMessage(e.getMessage());
    }
    return null;
  }
}
