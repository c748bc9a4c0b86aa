/*
 * Uploads a new student's portrait and text details as a multipart POST on a background thread and
 * reports the outcome to the caller's Handler as a Message whose what field is SUCCESS or ERROR.
 * doInBackground builds the request from the first map in params and sends it with the
 * application's cookie store. It then routes the parsed reply through sendSuccessMessage or
 * sendErrorMessage; nothing is returned to onPostExecute.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.UTF8FormHttpMessageConverter;
import com.brivero.app.util.rest.XRestTemplate;

import java.nio.charset.Charset;
import java.util.HashMap;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class StudentAddTask extends AsyncTask<HashMap<String,String>, Void, Void>
{
	private static final String TAG = LogUtils.makeLogTag(StudentAddTask.class);
	/**
	 * Values placed in Message.what, which the receiving handler compares against to tell the
	 * outcome.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String ADD_NEWSTUDENT_URL = "https://edu.learning.example/portal//app/user/add_new_student";
	private Context context;
	private Handler handler;

	public StudentAddTask(Context context, Handler handler) 
	{
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Posts an ERROR message and attaches the text under errMessage only when it is non-null, so
	 * the handler must allow for an empty data Bundle.
	 */
	private void sendErrorMessage(String errMessage) 
	{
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
	 * Posts a SUCCESS message that carries no data Bundle.
	 */
	private void sendSuccessMessage(Object obj) {

		Message message = new Message();
		message.what = SUCCESS;
        handler.sendMessage(message);
	}

	@Override
	protected Void doInBackground(HashMap<String,String>... params) 
	{
		// The cast requires the application object to be an XApplication; its cookie store is
		// passed in so the request carries the application's cookies.
		XApplication application = (XApplication) context.getApplicationContext();
		
		// Only params[0] is read, and it is expected to hold filePath, gender, name and birthday;
		// any absent key yields null.
		String filePath =params[0].get("filePath");//照片
		
		XRestTemplate restTemplate = new XRestTemplate(application.getCookieStore(), context);
		// Appended after the template's existing converters.
		restTemplate.getMessageConverters().add(new UTF8FormHttpMessageConverter());
		
		//绑定要提交的数据
		MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();
		//加入照片
		parts.add("portrait", new FileSystemResource(filePath));
		//加入其他文本字段
		HttpHeaders textHeaders = new HttpHeaders();
		// Each text part is marked text/plain with a UTF-8 charset so non-ASCII values such as
		// Chinese names keep their encoding.
		textHeaders.setContentType(new MediaType("text", "plain", Charset.forName("UTF-8")));
		parts.add("gender", new HttpEntity<String>(params[0].get("gender"), textHeaders));//性别
		parts.add("name", new HttpEntity<String>(params[0].get("name"), textHeaders));//姓名
		parts.add("birthday", new HttpEntity<String>(params[0].get("birthday"), textHeaders));//生日
		
		//发出请求
		HttpHeaders headers = new HttpHeaders();
		// Marks the whole body as multipart/form-data, so each entry in parts is sent as its own
		// part.
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		HttpEntity<MultiValueMap<String, Object>>  httpEntity = new HttpEntity<MultiValueMap<String, Object>>(parts, headers);
			
        try 
        {
          // Any network, HTTP-status or conversion failure ends up in the catch below and is
          // reported as ERROR.
          ResponseEntity<com.elvovo.edu.ucenter.common.messages.Message> responseEntity = restTemplate.exchange(ADD_NEWSTUDENT_URL, HttpMethod.POST, httpEntity, com.elvovo.edu.ucenter.common.messages.Message.class);
          com.elvovo.edu.ucenter.common.messages.Message message= responseEntity.getBody();
          if (message != null) 
          {
            // A result of "0" means success and "1" means a server-side failure with its text; any
            // other code posts no message at all.
            if (message.getResult().equals("0")) {
              sendSuccessMessage(null);
            } else if (message.getResult().equals("1")) {
              sendErrorMessage(message.getErrorMessage());
            }
          } 
          else 
          {
            // An empty response body is reported as ERROR without text.
            sendErrorMessage(null);
          }
        }
        catch (Exception e) 
        {
          // Concatenating with "" turns a null exception message into the string "null" for the
          // log.
          LogUtils.LOGE(TAG, "" + e.getMessage());
          sendErrorMessage(e.getMessage());
        }
		return null;
	}
}
