/*
 * Logs in an agency user and routes them onward. onLoginClick checks that the trimmed username and
 * password are non-empty, shows a loading dialog and runs LoginTask. On success, loginHandler
 * strips fields from the stored "Grade" and "attentiontype" JSON arrays, submits them, then runs
 * UserProfileTask. userprofileHandler registers push aliases, stores the profile on XApplication,
 * sends the user to phone binding or class selection as needed, optionally opens HomeActivity, and
 * finishes. The back key cancels a pending login and, when the GOTOHOME extra was set, sends an
 * exit broadcast.
 */
package com.brivero.app.newui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.umeng.message.PushAgent;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.module.guide.ClazzActivity;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.MobilePhoneBindActivity;
import com.brivero.app.ui.task.LoginTask;
import com.brivero.app.ui.task.UserProfileTask;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构用户登录
 */
public class AgencyUserLoginActivity extends BaseActivity {

	private static final String TAG = LogUtils.makeLogTag(AgencyUserLoginActivity.class);

	private EditText passwordEditText;
	private EditText usernameEditText;
	private LoginTask loginTask;

	private boolean isPasswordVisibled = false;
	private boolean closeAfterLogin = false;
	/**
	 * Set from the "GOTOHOME" extra. It drives both the exit broadcast on back and the
	 * HomeActivity launch after the profile loads.
	 */
	private boolean gotohome = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency_login);

		((TextView) findViewById(R.id.title)).setText("机构登录");
		usernameEditText = (EditText) this.findViewById(R.id.username);
		passwordEditText = (EditText) this.findViewById(R.id.password);

		closeAfterLogin = this.getIntent().getBooleanExtra("closeAfterLogin", false);
		gotohome = this.getIntent().getBooleanExtra("GOTOHOME", false);
	}

	/**
	 * 切换密码编辑模式
	 *
	 * @param view
	 */
	public void switchPasswordEditMode(View view) {
		ImageView switchView = (ImageView) view;
		// The hidden state needs TYPE_CLASS_TEXT plus the password variation, while the visible
		// state uses the visible-password variation alone. The icon and the flag are updated
		// together, so the next tap reverses the change.
		if (isPasswordVisibled) {
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			switchView.setImageResource(R.mipmap.ico_password_invisible);
			isPasswordVisibled = false;
		} else {
			passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			switchView.setImageResource(R.mipmap.ico_password_visible);
			isPasswordVisibled = true;
		}
	}

	public void onBackBtnClick(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {//监测到类似于“返回键”的操作后，取消正在进行的登录请求
			// A task is cancelled only if one was started and is not already cancelled. Clearing
			// the reference makes a later back press skip this step.
			if (loginTask != null && !loginTask.isCancelled()) {
				loginTask.cancel(true);
				loginTask = null;
			}
		}
		// This runs for the back key whenever the screen was opened with GOTOHOME.
		if (gotohome && KeyEvent.KEYCODE_BACK == keyCode) {
			sendExitBroadcast();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 用户登陆的点击响应事件
	 *
	 * @param view
	 */
	public void onLoginClick(View view) {
		// The username is checked first, so only one field error shows at a time. Both values are
		// trimmed before sending, so " abc " is submitted as "abc".
		String username = usernameEditText.getText().toString().trim();
		if (StringUtils.isEmpty(username)) {
			usernameEditText.setError(getResources().getString(R.string.username_required));
		} else {
			String password = passwordEditText.getText().toString().trim();
			if (StringUtils.isEmpty(password)) {
				passwordEditText.setError("密码不能为空");
			} else {
				HashMap<String, String> params = Maps.newHashMap();
				params.put("username", username);
				params.put("password", password);

				// The dialog shown here is hidden at the start of loginHandler, whatever the
				// result code.
				showLodingDialog(getString(R.string.login_prompt));
				loginTask = new LoginTask(this, loginHandler);
				this.addTask(loginTask);
				loginTask.execute(params);
			}
		}
	}

	/**
	 * 用户登录任务处理类
	 */
	private Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			// 0 is success. 1 is a server error whose text is under "errorMessage". Any other code
			// is treated as a failure to connect.
			if (msg.what == 0) {

				// The "[]" defaults make missing preferences parse as empty arrays, so "[]" is
				// submitted.
				String grade = PreferenceManager.getDefaultSharedPreferences(
						AgencyUserLoginActivity.this).getString("Grade", "[]");
				String attentions = PreferenceManager.getDefaultSharedPreferences(
						AgencyUserLoginActivity.this).getString("attentiontype", "[]");

				try {
					// Each element must be a JSON object. If the second array fails to parse,
					// grade is already rewritten while attentions is sent as stored.
					JSONArray jsonArray = new JSONArray(grade);
					for (int i = 0; i < jsonArray.length(); i++) {
						((JSONObject) jsonArray.get(i)).remove("selected");
					}
					grade = jsonArray.toString();

					jsonArray = new JSONArray(attentions);
					for (int i = 0; i < jsonArray.length(); i++) {
						((JSONObject) jsonArray.get(i)).remove("createTime");
					}
					attentions = jsonArray.toString();


				} catch (JSONException e) {
					// 解析失败时按原值提交
				}

				// The submission is fire-and-forget: subscribe() is given no callbacks, and the
				// profile fetch below does not wait for it.
				DynamicModel.getInstance().submitUserAttention(grade, attentions)
						.compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.NONE))
						.subscribe();
				//获取用户信息
				userProfileTask = new UserProfileTask(AgencyUserLoginActivity.this, userprofileHandler);
				addTask(userProfileTask);
				userProfileTask.execute();

			} else if (1 == msg.what) {
				String errMsg = msg.getData().getString("errorMessage");
				Toast.makeText(AgencyUserLoginActivity.this, errMsg, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(AgencyUserLoginActivity.this,
						getString(R.string.common_fail_connect_server), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * 获取用户信息任务处理类
	 */
	private UserProfileTask userProfileTask;
	private Handler userprofileHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only success is handled. For any other code nothing happens, and the screen stays
			// open with the dialog already hidden.
			if (msg.what == 0) {
				UserDetailMessage ud = (UserDetailMessage) msg.getData().getSerializable("profile");
				UserProfileWithOther profile = ud.getUserDetail();

				try {
					// Alias failures are caught and printed, so the rest of the login flow still
					// runs.
					PushAgent.getInstance(AgencyUserLoginActivity.this).addAlias(profile.getName(),
							"BRIVERO");
					PushAgent.getInstance(AgencyUserLoginActivity.this).addExclusiveAlias(profile.getName(),
							"BRIVERO");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The profile id and the profile are stored on the application before any
				// follow-up screen starts.
				XApplication application = (XApplication) getApplication();
				application.setUserProfileId(profile.getId());
				application.setProfile(profile);

				// 如果没有绑定手机号，就跳转绑定页面
				if (StringUtils.isEmpty(profile.getMobilePhone())) {
					startActivity(new Intent(AgencyUserLoginActivity.this, MobilePhoneBindActivity.class));
				} else {
					// 要再次判断下用户的关注选择
					if (!XApplication.getInstance().isHasAttentionType()) {
						Intent intent = new Intent(AgencyUserLoginActivity.this, ClazzActivity.class);
						intent.putExtra("isLogin", true);
						startActivity(intent);
					}
				}

				// HomeActivity is started in addition to any screen chosen above. finish() then
				// runs on every success path.
				if (gotohome) {
					startActivity(new Intent(AgencyUserLoginActivity.this, HomeActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}

				finish();
			}
		}
	};


}
