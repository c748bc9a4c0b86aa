/*
 * Changes a user's password on a fixed server endpoint on a background thread and reports the
 * outcome to a caller-supplied Handler. doInBackground reads the old password, new password and
 * phone from the first map passed to execute and posts them as form fields through a rest template
 * holding the application's cookie store. The reply becomes a SUCCESS or ERROR message. The
 * context's application context must be an XApplication, or the cast fails outside the try block.
 */
package com.brivero.app.ui.task;

import static com.brivero.app.util.LogUtils.makeLogTag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ModityPwdTask extends AsyncTask<HashMap<String,String>, Void, Void> {

	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private static final String TAG = makeLogTag(ModityPwdTask.class);
	private static final String MODIFY_PWD_URL="https://edu.campus.example/server/app/user/update_password";
	
	
	private Context context;
	
	private Handler handler;
	
	public ModityPwdTask(Context context,Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	/**
	 * A null text marks a null reply or a thrown exception; only non-null text is also copied into
	 * the Bundle under "errMessage".
	 */
	private void sendErrorMessage(String data){
		Message message = new Message();
		message.what = ModityPwdTask.ERROR;
		message.obj = data;
		if(data != null){
			Bundle errorMsg = new Bundle();
			errorMsg.putString("errMessage", data);
			message.setData(errorMsg);
		}
		handler.sendMessage(message);
	}
	
	private void sendSuccessMessage(String msg){
		Message message = new Message();
		message.what = ModityPwdTask.SUCCESS;
		message.obj = msg;
		handler.sendMessage(message);
	}
	
	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication app = (XApplication) context.getApplicationContext();
		XRestTemplate restTemplate = new XRestTemplate(
				app.getCookieStore(), context);
		// The Jackson converter lets the JSON reply be read into the result message type.
		restTemplate.getMessageConverters().add(
				new MappingJackson2HttpMessageConverter());
		//发起修改密码请求
		String oldpwd = params[0].get("old_password");
		String newpwd = params[0].get("new_password");
		String phone = params[0].get("phone");
		MultiValueMap<String, String> valueMap = new LinkedMultiValueMap<>();
		valueMap.add("new_password", newpwd);
		valueMap.add("old_password", oldpwd);
		valueMap.add("phone", phone);
		String url = MODIFY_PWD_URL;
		try{
		com.elvovo.edu.ucenter.common.messages.Message result = restTemplate.postForObject(url, valueMap,
				com.elvovo.edu.ucenter.common.messages.Message.class);
		if(result!=null){
			// Only the result string "0" counts as success; the server's text is forwarded either
			// way.
			if("0".equals(result.getResult())){
				sendSuccessMessage(result.getErrorMessage());
			}else{
				sendErrorMessage(result.getErrorMessage());
			}
		}else{
			sendErrorMessage(null);
		}
		}catch(Exception e){
			sendErrorMessage(null);
		}
		return null;
	}

}
