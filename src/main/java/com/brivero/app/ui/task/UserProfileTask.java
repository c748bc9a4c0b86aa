/*
 * Fetches the current user's detail record on a background thread and hands it to the caller's
 * Handler. A SUCCESS Message carries the UserDetailMessage in its Bundle under profile, and an
 * ERROR Message carries optional text under errMessage.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class UserProfileTask extends AsyncTask<Void, Void, Void> 
{
	private static final String TAG = LogUtils.makeLogTag(UserProfileTask.class);
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String USER_PROFILE_URL = "https://edu.learning.example/portal/app/user/user_detail";
	private Context context;
	private Handler handler;

	public UserProfileTask(Context context, Handler handler) 
	{
		this.context = context;
		this.handler = handler;
	}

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
	 * putSerializable requires UserDetailMessage to be Serializable; the receiver reads it back
	 * with getSerializable("profile").
	 */
	private void sendSuccessMessage(UserDetailMessage profile) 
	{
		Message message = new Message();
		message.what = SUCCESS;
		Bundle bundle = new Bundle();
		bundle.putSerializable("profile", profile);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		XApplication application = (XApplication) context.getApplicationContext();

		// Built with the application's cookie store so the request carries the application's
		// cookies.
		RestTemplate restTemplate = new XRestTemplate(
				application.getCookieStore(), context);

		// A Jackson converter is appended so the JSON reply can be mapped onto UserDetailMessage.
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

		try 
		{
			// A GET whose error status or unreadable body throws into the catch below.
			UserDetailMessage message = restTemplate.getForObject(USER_PROFILE_URL, UserDetailMessage.class);
			
			Log.i("UserProfileTask","result>>>"+message);
			
			if (message != null) 
			{
				// "0" sends the whole message as the profile; "1" forwards the server's error
				// text; any other code sends nothing.
				if (message.getResult().equals("0")) 
				{
					sendSuccessMessage(message);
					Log.i("UserProfileTask","getResult>>>"+message);
				} 
				else if (message.getResult().equals("1")) 
				{
					sendErrorMessage(message.getErrorMessage());
				}
			} 
			else 
			{
				sendErrorMessage(null);
			}
		} 
		catch (Exception e) 
		{
			// e.getMessage() may be null, in which case the ERROR message carries no text because
			// sendErrorMessage skips the Bundle.
			LogUtils.LOGE(TAG, e.getMessage());
			sendErrorMessage(e.getMessage());
		}

		return null;
	}

}
