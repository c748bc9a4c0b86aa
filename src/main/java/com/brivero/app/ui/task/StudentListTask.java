/*
 * Fetches the students linked to the current parent account from the portal on a background thread
 * and reports the outcome only through the Handler given to the constructor. doInBackground builds
 * a REST client, issues a GET and branches on the reply's result code. sendSuccessMessage and
 * sendErrorMessage wrap that outcome in an android.os.Message whose what field is SUCCESS or
 * ERROR, since doInBackground itself always returns null.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.user.StudentForParentMessage;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class StudentListTask extends AsyncTask<Void, Void, Void> {

  private static final String TAG = LogUtils.makeLogTag(StudentListTask.class);
  /**
   * SUCCESS and ERROR are the only values this task puts in Message.what, so the Handler can
   * switch on them.
   */
  public static final int SUCCESS = 0;
  public static final int ERROR = 1;
  private static final String STUDENT_LIST_URL = "http://edu.learning.example/portal/app/user/list_student_for_parent";
  private Context context;
  private Handler handler;

  public StudentListTask(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
  }

  /**
   * The text is stored under the key errMessage only when it is non-null, so a receiver must allow
   * for an ERROR message with no data Bundle.
   */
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

  private void sendSuccessMessage(List<UserProfileWithOther> students) {

    Message message = new Message();
    message.what = SUCCESS;

    UserProfileWithOther[] data = null;
    // An empty list leaves data null, so the students entry holds null rather than a zero-length
    // array. A null list throws here, and doInBackground catches that as ERROR.
    if (students.size() > 0) {
      data = new UserProfileWithOther[students.size()];
      for (int i = 0; i < students.size(); i++) {
        data[i] = students.get(i);
      }
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("students", data);
    message.setData(bundle);
    handler.sendMessage(message);
  }

  @Override
  protected Void doInBackground(Void... params) {
    // The cast is outside the try, so an Application class other than XApplication throws out of
    // doInBackground instead of sending ERROR.
    XApplication application = (XApplication) context.getApplicationContext();
    RestTemplate restTemplate =
    new XRestTemplate(application.getCookieStore(), context);
    // The Jackson converter is appended to the client's list so the JSON reply can be read into
    // StudentForParentMessage.
    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

    try {
      StudentForParentMessage message =
      restTemplate
      .getForObject(STUDENT_LIST_URL, StudentForParentMessage.class);
      if (message != null) {
        // Only result codes "0" and "1" send a message. Any other code leaves the Handler without
        // a reply, and a null code throws NullPointerException, which the catch below turns into
        // ERROR.
        if (message.getResult().equals("0")) {
          sendSuccessMessage(message.getChildList());
        } else if (message.getResult().equals("1")) {
          sendErrorMessage(message.getErrorMessage());
        }
      } else {
        sendErrorMessage(null);
      }
    } catch (Exception e) {
      LogUtils.LOGE(TAG, e.getMessage());
      // If e.getMessage() is null, the ERROR message carries no Bundle.
      sendErrorMessage(e.getMessage());
    }
    return null;
  }
}
