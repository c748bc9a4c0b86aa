/*
 * Fetches one message record from the portal with a GET on a background thread and reports it to
 * the caller's Handler. doInBackground creates a client on the application's cookie store, reads
 * the reply into MsgMessage, and branches on the result code. On success the record is stored
 * under the key message. On failure what is ERROR with optional errMessage text.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.msg.MsgMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class UITopMessageTask extends AsyncTask<HashMap<String,String>, Void, Void> {

  private static final String TAG = LogUtils.makeLogTag(UITopMessageTask.class);
  public static final int SUCCESS = 0;
  public static final int ERROR = 1;
  private static final String MESSAGE_UI_TOP_URL = "http://edu.learning.example/portal/app/msg/get_uitop_message";
  private Context context;
  private Handler handler;

  public UITopMessageTask(Context context, Handler handler) {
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

  /**
   * The parameter type is written fully qualified because android.os.Message is imported under the
   * same simple name and is the type used for the Handler message below.
   */
  private void sendSuccessMessage(com.elvovo.edu.ucenter.models.msg.Message msg) {

    Message message = new Message();
    message.what = SUCCESS;

    Bundle bundle = new Bundle();
    bundle.putSerializable("message", msg);
    message.setData(bundle);
    handler.sendMessage(message);
  }

  @Override
  protected Void doInBackground(HashMap<String,String>... params) {
    // This cast precedes the try, so a wrong Application class throws out of doInBackground.
    XApplication application = (XApplication) context.getApplicationContext();
    RestTemplate restTemplate =
    new XRestTemplate(application.getCookieStore(), context);
    restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

    try {
      MsgMessage message =
      restTemplate.getForObject(MESSAGE_UI_TOP_URL, MsgMessage.class);
      if (message != null) {
        // A code other than "0" or "1" sends no message. A null code throws NullPointerException,
        // which becomes ERROR.
        if (message.getResult().equals("0")) {
          sendSuccessMessage(message.getMessage());
        } else if (message.getResult().equals("1")) {
          sendErrorMessage(message.getErrorMessage());
        }
      } else {
        sendErrorMessage(null);
      }
    } catch (Exception e) {
      LogUtils.LOGE(TAG, e.getMessage());
      // A null exception message means the ERROR message has no data Bundle.
      sendErrorMessage(e.getMessage());
    }
    return null;
  }
}
