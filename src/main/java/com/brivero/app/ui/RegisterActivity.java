/*
 * Registration form for phone, password, verification code and role. onGetVcodeClick validates the
 * phone and requests a code. On success, vcodeHandler locks the send button and starts a
 * once-a-second countdown that unlocks it at zero. onRegBtnClick validates the three fields in
 * order, picks the role from the student button and runs a register task. That task's handler
 * either shows success and opens the login screen, or shows the error. The hardware back key
 * cancels whichever task is still running.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.ui.task.RegisterTask;
import com.brivero.app.ui.task.VcodeTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {

    private EditText cellphoneEditText;

    private EditText passwordEditText;

    private EditText vcodeEditText;

    private RadioButton studentRadioBtn;

    private RadioButton familyRadioBtn;

    private LinearLayout vcodeSendBtn;

    private TextView vcodeText;

    private Button loginBtn;

    private Timer vcodeTimer;

    private TimerTask vcodeTimerTask;

    /**
     * Seconds shown on the send button before another code can be requested; reset to 60 before
     * each countdown and read and decremented only inside the tick posted to the UI thread.
     */
    private int vcodeCountDown = 60;

    private VcodeTask vcodeTask;

    private RegisterTask registerTask;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

        passwordEditText = (EditText)findViewById(R.id.password);
        cellphoneEditText = (EditText)findViewById(R.id.cellphone);
        vcodeEditText = (EditText)findViewById(R.id.vcode);
        studentRadioBtn = (RadioButton)findViewById(R.id.student_radio_btn);
        familyRadioBtn = (RadioButton)findViewById(R.id.family_radio_btn);
        vcodeSendBtn = (LinearLayout)findViewById(R.id.vcode_send_btn);
        vcodeText = (TextView)findViewById(R.id.vcode_btn_txt);
        loginBtn = (Button)findViewById(R.id.login_btn);
	}

    /**
     * A new TimerTask is built for every countdown because a java.util.TimerTask cannot be
     * scheduled again once it has been scheduled or cancelled.
     */
    private void initVcodeTimerTask() {
        vcodeCountDown = 60;
        vcodeTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the Timer's own background thread, so the view updates and
                // the counter change are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from 60: the first tick, one second after scheduling, shows 60 and
                        // leaves 59. The sixtieth tick shows 1 and leaves 0. The sixty-first tick
                        // takes this branch, restores the button and stops the task, and the
                        // decrement below still runs and leaves -1.
                        if (vcodeCountDown <= 0) {
                            vcodeSendBtn.setClickable(true);
                            vcodeText.setText(getString(R.string.common_vcode_again));
                            // Cancelling the TimerTask stops its further runs; the next successful
                            // code request builds a fresh task through initVcodeTimerTask.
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

    public void onBackBtnClick(View view) {
		finish();
	}

	/**
	 * Shared click handler for both role buttons. It unchecks both and then checks the tapped one,
	 * so at most one is checked; the view passed in must be a RadioButton.
	 */
	public void onFamilyIdentifyClick(View view) {
		studentRadioBtn.setChecked(false);
		familyRadioBtn.setChecked(false);
		((RadioButton) view).setChecked(true);
	}

    public void onGetVcodeClick(View view) {
        String cellphone = cellphoneEditText.getText().toString().trim();
        // The same two-step phone check as onRegBtnClick: emptiness first, then format via
        // StringUtils.isMobile.
        if (StringUtils.isEmpty(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_required));
        } else if (!StringUtils.isMobile(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_format_err));
        } else {
            showLodingDialog(getString(R.string.common_vocde_send));
            HashMap<String, String> vcodeParams = Maps.newHashMap();
            vcodeParams.put("phone", cellphone);
            // Besides the phone, the request always carries type 1 and login true as fixed string
            // values.
            vcodeParams.put("type", "1");
            vcodeParams.put("login", "true");
            vcodeTask = new VcodeTask(this, vcodeHandler);
            vcodeTask.execute(vcodeParams);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Each task is cancelled and its field cleared to null, so a later back press does not
            // try to cancel it again.
            if (vcodeTask != null && !vcodeTask.isCancelled()) {
                vcodeTask.cancel(true);
                vcodeTask = null;
            }
            if (registerTask != null && !registerTask.isCancelled()) {
                registerTask.cancel(true);
                registerTask = null;
            }
            // The super call below still runs, so the default back handling proceeds after the
            // cleanup.
            loginBtn.setEnabled(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onRegBtnClick(View view) {
        String cellphone = cellphoneEditText.getText().toString().trim();
        // Fields are checked in the order phone, password, verification code, and only the first
        // failing field receives an error. The password is trimmed, so leading or trailing spaces
        // are never sent.
        if (StringUtils.isEmpty(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_required));
        } else if (!StringUtils.isMobile(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_format_err));
        } else {
            String password = passwordEditText.getText().toString().trim();
            if (StringUtils.isEmpty(password)) {
                passwordEditText.setError(getString(R.string.password_required));
            } else {
                String vcode = vcodeEditText.getText().toString().trim();
                if (StringUtils.isEmpty(vcode)) {
                    vcodeEditText.setError(getString(R.string.vcode_required));
                } else {
                    // Role "4" is the default; "5" is used only when the student radio button
                    // is checked.
                    String role = "4";
                    boolean isStudent = studentRadioBtn.isChecked();
                    if (isStudent) {
                        role = "5";
                    }
                    HashMap<String, String> params = Maps.newHashMap();
                    params.put("phone", cellphone);
                    params.put("role", role);
                    params.put("password", password);
                    params.put("vcode", vcode);
                    // The dialog is hidden, and loginBtn re-enabled, in registerHandler whatever
                    // the result.
                    showLodingDialog(getString(R.string.registering));
                    registerTask = new RegisterTask(this, registerHandler);
                    registerTask.execute(params);
                }
            }
        }
    }

    /**
     * Runs for register result code 0. It shows the success toast, opens the login screen and
     * finishes this form, so back from login does not return here.
     */
    private void loginSuccess() {
        String successStr = getString(R.string.register_success);
        Toast.makeText(this, successStr, Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void loginError(Bundle data) {
        // Prefers the errMessage string carried in the message bundle, and falls back to the
        // generic failure text when the bundle or that key is missing.
        if (data != null && data.getString("errMessage") != null) {
            String msg = data.getString("errMessage");
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        } else {
            String msg = getString(R.string.register_fail);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    private Handler vcodeHandler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // On code 0 the send button stays unclickable until the countdown ends; on any other
            // code it is left clickable so the user can retry at once.
            if (msg.what == 0) {
                String vcodeSuccess = getString(R.string.common_vcode_success);
                Toast.makeText(RegisterActivity.this, vcodeSuccess, Toast.LENGTH_SHORT).show();
                vcodeSendBtn.setClickable(false);

                initVcodeTimerTask();
                // A new Timer is created for each successful request; its first tick comes after
                // one second and the next ones follow every second.
                vcodeTimer = new Timer();
                vcodeTimer.scheduleAtFixedRate(vcodeTimerTask, 1000, 1000);
            } else {
                String errVcode = getString(R.string.common_vcode_err);
                Toast.makeText(RegisterActivity.this, errVcode, Toast.LENGTH_LONG).show();
            }
        }
	};

    private Handler registerHandler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            loginBtn.setEnabled(true);
			// Codes 1 and 2 both go to loginError; any other code only hides the dialog and
			// re-enables loginBtn.
			switch (msg.what) {
			case 0:
                loginSuccess();
				break;
			case 1:
            case 2:
                loginError(msg.getData());
				break;
			}
		}
	};

}
