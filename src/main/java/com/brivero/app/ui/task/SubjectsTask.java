/*
 * Posts a student id to the portal's subject-list endpoint on a background thread and passes the
 * subjects, or an error, to a caller-supplied Handler. doInBackground reads the id from its first
 * HashMap argument, sends it as the single request parameter through a client built on the
 * application's cookie store, and dispatches on the reply's result code. sendSuccessMessage stores
 * the subjects as an array under the key subjects. sendErrorMessage stores optional text under
 * errMessage.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.study.SubjectListMessage;
import com.elvovo.edu.ucenter.models.base.SysSubject;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class SubjectsTask extends AsyncTask<HashMap<String,String>, Void, Void> {

  private static final String TAG = LogUtils.makeLogTag(SubjectsTask.class);
  public static final int SUCCESS = 0;
  public static final int ERROR = 1;
  private static final String SUBJECTS_URL = "http://edu.learning.example/portal/app/study/list_subject";
  private Context context;
  private Handler handler;

  public SubjectsTask(Context context, Handler handler) {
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

  private void sendSuccessMessage(List<SysSubject> datas) {

    Message message = new Message();
    message.what = SUCCESS;

    // The list is copied into an array so it fits in one Serializable Bundle entry. Three subjects
    // give a three-element array, an empty list gives a zero-length array, and a null list throws,
    // which doInBackground catches as ERROR.
    SysSubject[] data = new SysSubject[datas.size()];
    for (int i = 0; i < datas.size(); i++) {
      data[i] = datas.get(i);
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("subjects", data);
    message.setData(bundle);
    handler.sendMessage(message);
  }

  @Override
  protected Void doInBackground(HashMap<String,String>... params) {
    // The cast sits before the try, so a failure here propagates instead of becoming an ERROR
    // message.
    XApplication application = (XApplication) context.getApplicationContext();
    RestTemplate restTemplate =
    new XRestTemplate(application.getCookieStore(), context);
    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
    // Only studentid is forwarded, and any other keys in the caller's map are ignored.
    MultiValueMap<String, String> paramMap = new LinkedMultiValueMap<String, String>();
    // Callers must pass at least one map, because params[0] is read outside the try and an empty
    // argument list throws out of doInBackground. A map without studentid adds a null value.
    paramMap.add("studentid", params[0].get("studentid"));

    try {
      SubjectListMessage message =
      restTemplate.postForObject(SUBJECTS_URL, paramMap, SubjectListMessage.class);
      if (message != null) {
        // A result code other than "0" or "1" sends nothing. A null code throws, and the catch
        // reports that as ERROR.
        if (message.getResult().equals("0")) {
          sendSuccessMessage(message.getSubjects());
        } else if (message.getResult().equals("1")) {
          sendErrorMessage(message.getErrorMessage());
        }
      } else {
        sendErrorMessage(null);
      }
    } catch (Exception e) {
      LogUtils.LOGE(TAG, e.getMessage());
      // The exception text may be null, and then sendErrorMessage attaches no Bundle.
      sendErrorMessage(e.getMessage());
    }
    return null;
  }
}
