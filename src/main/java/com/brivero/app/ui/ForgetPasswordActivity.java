/*
 * Resets the password for a mobile number verified by an SMS code, and doubles as the
 * change-password screen when the "isChange" extra is true. The user first requests a code through
 * VcodeTask. On success, a one-second Timer counts down on the code button, which stays
 * unclickable until the count runs out. onResetClick validates the number, password, repeated
 * password and code in that order, then runs ResetPasswordTask. resetHandler then either sends the
 * user to LoginActivity or shows the server's error text. The back key cancels any running task.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.R;
import com.brivero.app.ui.task.ResetPasswordTask;
import com.brivero.app.ui.task.VcodeTask;
import com.brivero.app.ui.widget.TitleBarTextView;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity {

	/**
	 * Profile of the signed-in user, if any; it is used only to prefill the phone field.
	 */
	private UserProfileWithOther user;

	private EditText cellphoneEditText;

	private EditText passwordEditText;

	private EditText passwordAgainEditText;

	private EditText vcodeEditText;

	private Button resetBtn;

	private VcodeTask vcodeTask;

	private ResetPasswordTask resetPasswordTask;

	private TextView vcodeText;

	private Timer vcodeTimer;

	private TimerTask vcodeTimerTask;

	/**
	 * Seconds left before a new code can be requested. It is reset to 60 for each new countdown
	 * and is read and written only on the UI thread.
	 */
	private int vcodeCountDown = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		user = getMyApp().getProfile();
		cellphoneEditText = (EditText) findViewById(R.id.cellphone);
		passwordAgainEditText = (EditText) findViewById(R.id.password_again);
		passwordEditText = (EditText) findViewById(R.id.password);
		vcodeEditText = (EditText) findViewById(R.id.vcode);
		resetBtn = (Button) findViewById(R.id.reset_btn);
		vcodeText = (TextView) findViewById(R.id.vcode_btn_txt);
		if (user != null) {
			cellphoneEditText.setText(user.getMobilePhone());
		}
		boolean isChange = getIntent().getBooleanExtra("isChange", false);
		if (isChange) {
			TitleBarTextView titleBarTextView = (TitleBarTextView) findViewById(R.id.title);
			titleBarTextView.setText(getString(R.string.title_activity_change_password));
		}
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void onBackBtnClick(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (vcodeTask != null && !vcodeTask.isCancelled()) {
				vcodeTask.cancel(true);
				vcodeTask = null;
			}
			if (resetPasswordTask != null && !resetPasswordTask.isCancelled()) {
				resetPasswordTask.cancel(true);
				resetPasswordTask = null;
			}
			// The reset button is disabled while a reset runs, so it is re-enabled here in case
			// the cancelled task never reports back.
			resetBtn.setEnabled(true);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 重置密码
	 * 
	 * @param view
	 */
	public void onResetClick(View view) {
		// cellphone
		String cellphone = cellphoneEditText.getText().toString().trim();
		// Checks stop at the first failing field, and only that field gets an error mark. For
		// example, an empty phone leaves the password fields unchecked.
		if (StringUtils.isEmpty(cellphone)) {
			// cellphone不能为空
			cellphoneEditText.setError(getString(R.string.cellphone_required));
		} else if (!StringUtils.isMobile(cellphone)) {
			// cellphone格式错误
			cellphoneEditText.setError(getString(R.string.cellphone_format_err));
		} else {
			// password
			String password = passwordEditText.getText().toString().trim();
			if (StringUtils.isEmpty(password)) {
				// 密码不能为空
				passwordEditText.setError(getString(R.string.password_required));
			} else {
				// password_again
				String passwordAgain = passwordAgainEditText.getText().toString().trim();
				// Both entries are compared after trimming, so "abc " and "abc" count as a match.
				if (StringUtils.isEmpty(passwordAgain) || !passwordAgain.equals(password)) {
					// 2次密码不匹配
					passwordAgainEditText.setError(getString(R.string.password_not_match));
				} else {
					// vcode
					String vcode = vcodeEditText.getText().toString().trim();
					if (StringUtils.isEmpty(vcode)) {
						// 验证码不能为空
						vcodeEditText.setError(getString(R.string.vcode_required));
					} else {
						HashMap<String, String> params = Maps.newHashMap();
						params.put("phone", cellphone);
						params.put("password", password);
						params.put("vcode", vcode);
						showLodingDialog(getString(R.string.processing));
						// The button stays disabled until resetHandler runs or the back key
						// re-enables it, which blocks a second submit.
						resetBtn.setEnabled(false);
						resetPasswordTask = new ResetPasswordTask(this, resetHandler);
						resetPasswordTask.execute(params);
					}
				}
			}
		}
	}

	/**
	 * This must run before each scheduling, because a TimerTask that has been cancelled cannot be
	 * scheduled again, so every countdown needs a fresh one.
	 */
	private void initVcodeTimerTask() {
		vcodeCountDown = 60;
		vcodeTimerTask = new TimerTask() {

			@Override
			public void run() {
				// Timer ticks run on a background thread, so the view updates and the counter
				// change are posted to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Starting from 60, the first tick shows 60 and the sixtieth shows 1. The
						// sixty-first tick finds 0, restores the button and cancels the task,
						// about 61 seconds after the code was sent.
						if (vcodeCountDown <= 0) {
							vcodeText.setClickable(true);
							vcodeText.setText(getString(R.string.common_vcode_again));
							vcodeTimerTask.cancel();
						} else {
							String countdownTxt = getString(R.string.common_vcode_countdown, vcodeCountDown);
							vcodeText.setText(countdownTxt);
						}
						vcodeCountDown--;
					}
				});
			}
		};
	}

	/**
	 * 获取验证码
	 * 
	 * @param view
	 */
	public void onGetVcodeClick(View view) {
		String cellphone = cellphoneEditText.getText().toString().trim();
		if (StringUtils.isEmpty(cellphone)) {
			cellphoneEditText.setError(getString(R.string.cellphone_required));
		} else if (!StringUtils.isMobile(cellphone)) {
			cellphoneEditText.setError(getString(R.string.cellphone_format_err));
		} else {
			showLodingDialog(getString(R.string.common_vocde_send));
			HashMap<String, String> vcodeParams = Maps.newHashMap();
			vcodeParams.put("phone", cellphone);
			// The "login" entry is added only when the launching intent sets "new_session"; "type"
			// is always sent as "2".
			boolean isNewSession = getIntent().getBooleanExtra("new_session", false);
			if (isNewSession) {
				vcodeParams.put("login", "true");
			}
			vcodeParams.put("type", "2");
			vcodeTask = new VcodeTask(this, vcodeHandler);
			vcodeTask.execute(vcodeParams);
		}
	}

	private void resetSuccess() {
		String successStr = getString(R.string.password_reset_success);
		Toast.makeText(ForgetPasswordActivity.this, successStr, Toast.LENGTH_LONG).show();
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	private void resetError(Bundle data) {
		String msg = null;
		// A server-supplied "errMessage" takes precedence over the local fallback text.
		if (data != null && data.getString("errMessage") != null) {
			msg = data.getString("errMessage");
		} else {
			msg = getString(R.string.password_reset_fail);
		}
		getMyApp().makeToast(msg);
	}

	private Handler vcodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			if (0 == msg.what) {
				String vcodeSuccess = getString(R.string.common_vcode_success);
				getMyApp().makeToast(vcodeSuccess);
				vcodeText.setClickable(false);
				initVcodeTimerTask();
				vcodeTimer = new Timer();
				// The first tick comes after one second, then one follows every second.
				vcodeTimer.scheduleAtFixedRate(vcodeTimerTask, 1000, 1000);
			} else {
				String errVcode = getString(R.string.common_vcode_err);
				getMyApp().makeToast(errVcode);
			}
		}
	};

	private Handler resetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			resetBtn.setEnabled(true);
			// Codes 1 and 2 both show an error; any other code only gets the dialog and button
			// reset done above.
			switch (msg.what) {
			case 0:
				resetSuccess();
				break;
			case 1:
			case 2:
				resetError(msg.getData());
				break;
			default:
				break;
			}
		}
	};

}
