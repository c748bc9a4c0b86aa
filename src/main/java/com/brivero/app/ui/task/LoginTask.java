/*
 * Runs a login form POST on a background thread and reports the outcome to the caller's Handler as
 * one of three message codes. doInBackground builds a client that follows redirects and collects
 * cookies in a fresh store, posts the username and password from the first map, and parses the
 * JSON reply. On result "0" it connects RongYunModel with the returned token, gives the cookie
 * store, token, attention flag and roles to XApplication, and saves the user and login status
 * through PrefUtils. Any other result sends LOGIN_FAIL with the server's errorMessage, and a
 * non-200 status, I/O failure or malformed reply sends LOGIN_ERROR.
 */
package com.brivero.app.ui.task;

import static com.brivero.app.util.LogUtils.LOGE;
import static com.brivero.app.util.LogUtils.makeLogTag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.models.base.AuthRole;
import com.jude.utils.JUtils;
import com.umeng.message.UmengRegistrar;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.RongYunModel;
import com.brivero.app.model.SimpleUser;
import com.brivero.app.util.PrefUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.RedirectStrategy;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.springframework.http.HttpStatus;

public class LoginTask extends AsyncTask<HashMap<String, String>, Void, Void> {

	private static final String TAG = makeLogTag(LoginTask.class);
	/**
	 * These values go in Message.what. Only LOGIN_FAIL carries data: the server's text under
	 * "errorMessage" in the message's Bundle.
	 */
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_FAIL = 1;
	public static final int LOGIN_ERROR = 2;
	private static final String LOGIN_URL = "https://edu.campus.example/server/dologin";

	private Handler loginHandler;
	private Context context;

	public LoginTask(Context context, Handler loginHandler) {
		this.context = context;
		this.loginHandler = loginHandler;
	}

	/**
	 * Shared by every failure path that has no server text: a non-200 status, an IOException, a
	 * JSONException, or a reply that is not a JSON object.
	 */
	private void sendErrorMessage() {
		Message message = new Message();
		message.what = LOGIN_ERROR;
		loginHandler.sendMessage(message);
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		JUtils.Log("start Login");
		// LaxRedirectStrategy lets the client follow redirects of the POST, so the status checked
		// below belongs to the final response.
		RedirectStrategy redirectStrategy = new LaxRedirectStrategy();
		HttpClient httpClient = HttpClients.custom()
				.setRedirectStrategy(redirectStrategy).build();
		// Binding the store to the context makes session cookies from the login response land in
		// it. On success this same store is handed to XApplication for later requests.
		CookieStore cookieStore = new BasicCookieStore();
		HttpContext httpContext = new BasicHttpContext();
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		
		HttpPost httpost = new HttpPost(LOGIN_URL);
		httpost.setHeader("mobile", "true");
		httpost.setHeader("phoneType", "2");
		String registrationId = UmengRegistrar
				.getRegistrationId(context);
		httpost.setHeader("tokenUmeng", registrationId);
		// Only the first map in params is read. A missing key puts a null value into the form.
		String username = params[0].get("username");
		String password = params[0].get("password");
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("username", username));
		nvps.add(new BasicNameValuePair("password", password));
		try {
			// If UTF-8 is unsupported, the error is only logged and the POST goes out without a
			// body.
			httpost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			LOGE(TAG, e.getMessage());
		}
		try {
			HttpResponse httpResponse = httpClient.execute(httpost,
					httpContext);
			int code = httpResponse.getStatusLine().getStatusCode();
			JUtils.Log("finish Login request"+code);
			// Only exactly 200 is accepted. Any other status, including other 2xx codes, becomes
			// LOGIN_ERROR without reading the body.
			if (HttpStatus.OK.value() == (code)) {
				String resultStr = EntityUtils
						.toString(httpResponse.getEntity());
				JSONTokener tokener = new JSONTokener(resultStr);
				JSONObject result;
				try {
					// nextValue returns whatever the first JSON value is. A top-level array or
					// string makes this cast throw ClassCastException, which is caught below.
					result = (JSONObject) tokener.nextValue();
					com.elvovo.edu.ucenter.common.messages.Message message = new com.elvovo.edu.ucenter.common.messages.Message();
					// getString throws if errorCode, result or errorMessage is absent, so such a
					// reply is reported as LOGIN_ERROR rather than LOGIN_FAIL.
					message.setErrorCode(result.getString("errorCode"));
					message.setResult(result.getString("result"));
					message.setErrorMessage(result.getString("errorMessage"));
					
					Message msg = new Message();
					if ("0".equals(message.getResult())) {
						//连接到融云
						RongYunModel.getInstance().connectRongYun1(result.getString("tokenRongcloud"));
						// 将cookie信息放在全局变量中
						XApplication app = (XApplication) context
								.getApplicationContext();
						app.setCookieStore(cookieStore);
						// 保存当前用户信息
						SimpleUser user = new SimpleUser();
						user.setUsername(username);
						user.setPassword(password);
						//保存融云token
						app.setTokenRongcloud(result.getString("tokenRongcloud"));
						//保存用户是否定制兴趣（true：定制过了，false：没定制）
						boolean hasAttentionType = false;
						// Both "1" and 1 count as true: get returns the raw value for the string
						// test, and getInt coerces numbers. If the key is missing, get throws, and
						// LOGIN_ERROR is sent after the cookie store and token were already set on
						// the app.
						if("1".equals(result.get("hasAttentionType"))||1==result.getInt("hasAttentionType")){
							hasAttentionType = true;
						}
						LOGE("login", "hasattentionType"+hasAttentionType);
						app.setHasAttentionType(hasAttentionType);
						
						PrefUtils.saveUserInfo(context, user);
						PrefUtils.setPrefLoginStatus(context, true);
						//保存用户的角色信息
						List<AuthRole> roles = new ArrayList<AuthRole>();
						// Each role needs abbreviation, description, id and name. A missing field
						// throws and yields LOGIN_ERROR, even though the user and login status
						// were already saved.
						JSONArray rolesJsons = result.getJSONArray("roles");
						for(int i = 0;i<rolesJsons.length();i++){
							JSONObject roleJson = rolesJsons.getJSONObject(i);
							AuthRole role = new AuthRole();
							role.setAbbreviation(roleJson.getString("abbreviation"));
							role.setDescription(roleJson.getString("description"));
							role.setId(roleJson.getLong("id"));
							role.setName(roleJson.getString("name"));
							roles.add(role);
						}
						app.setRoles(roles);
						JUtils.Log("complete Login");
						msg.what = LOGIN_SUCCESS;
					} else {
						Bundle data = new Bundle();
						data.putString("errorMessage",
								message.getErrorMessage());
						msg.what = LOGIN_FAIL;
						msg.setData(data);
					}
					// Both branches share this single send, so a parsed reply produces exactly one
					// message.
					loginHandler.sendMessage(msg);
				} catch (JSONException e) {
					LOGE(TAG, e.getMessage());
					sendErrorMessage();
				} catch (ClassCastException e) {
					LOGE(TAG, e.getMessage());
					sendErrorMessage();
				}
			} else {
				sendErrorMessage();
			}
		} catch (IOException e) {
			LOGE(TAG, e.getMessage());
			sendErrorMessage();
		}
		return null;
	}

}
