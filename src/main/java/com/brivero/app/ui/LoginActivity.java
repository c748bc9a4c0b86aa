/*
 * Signs a user in with a username and password, then fetches the profile and decides where to go
 * next. Text watchers on both fields call isLongin, which caches the trimmed values in fields and
 * enables the login button only when both are non-empty. onClick reads those cached values, stores
 * the username in the "config" preferences that onCreate reads back, and runs a LoginTask. The
 * task reports to loginHandler, which on success chains a UserProfileTask; that task's handler
 * saves the profile on the application, registers a push alias, and opens phone binding or the
 * home screen before finishing. The back key cancels a pending login task.
 */
package com.brivero.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.umeng.message.PushAgent;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.task.LoginTask;
import com.brivero.app.ui.task.UserProfileTask;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements
        DialogInterface.OnClickListener, View.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(LoginActivity.class);

    private EditText usernameEditText, passwordEditText;

    /**
     * Tracks whether the password is currently shown as plain text. It starts false to match the
     * masked field, and only switchPasswordEditMode flips it.
     */
    private boolean isPasswordVisibled = false;
    private boolean closeAfterLogin = false;
    /**
     * Read from the GOTOHOME intent extra. When it is true and the profile passes the checks in
     * userprofileHandler, the home screen opens after login.
     */
    private boolean gotohome = false;
    /**
     * Trimmed field values cached by isLongin and sent by the login click. They stay null until
     * the user first edits a field.
     */
    String username, password;
    Button login_btn;
    private ImageView qq, wx, wb;

    private LoginTask loginTask;
    private UserProfileTask userProfileTask;
    /**
     * Receives the LoginTask result on the main thread. A what of 0 means success, 1 carries a
     * server error text under "errorMessage", and any other code is shown as a connection failure.
     */
    private Handler loginHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Closes the loading dialog shown before the task ran, for every outcome, so it does
            // not stay up after a failure.
            hideLoadingDialog();
            if (msg.what == 0) { // 登录成功
                getMyApp().freshlogin = true;
                // The profile request is chained here rather than in onClick, so it runs only
                // after the login has succeeded.
                userProfileTask = new UserProfileTask(LoginActivity.this,
                        userprofileHandler);
                addTask(userProfileTask);
                userProfileTask.execute();
            } else if (1 == msg.what) { // 返回错误信息
                String errMsg = msg.getData().getString("errorMessage");
                getMyApp().makeToast(errMsg);
            } else {
                String toastMsg = getString(R.string.common_fail_connect_server);
                getMyApp().makeToast(toastMsg);
            }
        };
    };
    /**
     * Handles the profile request. Only what 0 is acted on, and only that branch finishes this
     * screen, so on any other code the user stays on the login form.
     */
    private Handler userprofileHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) { // 获得用户信息

                UserDetailMessage ud = (UserDetailMessage) msg.getData()
                        .getSerializable("profile");
                UserProfileWithOther profile = ud.getUserDetail();
                // Push registration errors are caught and printed, so a failing push setup cannot
                // stop the profile from being saved below.
                try {
                    PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);
                    mPushAgent.enable();
                    // The profile name is registered both as a regular alias and as an exclusive
                    // alias of the same type.
                    mPushAgent.addAlias(profile.getName(), "BRIVERO");
                    mPushAgent.addExclusiveAlias(profile.getName(), "BRIVERO");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 保存用户信息
                XApplication application = (XApplication) getApplication();
                application.setUserProfileId(profile.getId());
                application.setProfile(profile);
                // A profile without a mobile number goes to phone binding first, whatever GOTOHOME
                // says.
                if (StringUtils.isEmpty(profile.getMobilePhone())) {
                    startActivity(new Intent(LoginActivity.this,
                            MobilePhoneBindActivity.class));
                } else {

                    // Home opens only when the application reports an attention type and the
                    // caller asked for it. CLEAR_TOP removes activities above an existing home
                    // instance.
                    if (XApplication.getInstance().isHasAttentionType()) {
                    if(gotohome)
                        startActivity(new Intent(LoginActivity.this,
                                HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }
                // Runs for every successful profile response, whichever screen was started, so
                // pressing back does not return here.
                finish();
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        usernameEditText = (EditText) findViewById(R.id.username);
        passwordEditText = (EditText) findViewById(R.id.password);
        qq = (ImageView) findViewById(R.id.qqshare_iv);
        wx = (ImageView) findViewById(R.id.wxshare_iv);
        wb = (ImageView) findViewById(R.id.wbshare_iv);
        login_btn = (Button) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        login_btn.setBackgroundResource(R.drawable.btn_green_bg_press);
        qq.setOnClickListener(this);
        wx.setOnClickListener(this);
        wb.setOnClickListener(this);
        closeAfterLogin = getIntent().getBooleanExtra("closeAfterLogin", false);
        gotohome = getIntent().getBooleanExtra("GOTOHOME", false);
        // Reads the same preferences file and key that the login click writes, so the username of
        // the last login attempt is prefilled.
        SharedPreferences share = getSharedPreferences("config", MODE_PRIVATE);
        String username = share.getString("username", "");
        usernameEditText.setText(username.toString().trim());

        // Listeners are attached after the prefill, so the setText above does not trigger
        // isLongin. The username field stays null until a field is edited.
        initListener();
    }

    /**
     * 对输入框内容进行监听。
     */
    private void initListener() {
        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("addTextChangedListener", "charSequence>>>" + charSequence + "i>>>" + i + "i1>>>" + i1 + "i2>>>" + i2);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("addTextChangedListener", "charSequence>>>" + charSequence + "i>>>" + i + "i1>>>" + i1 + "i2>>>" + i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("addTextChangedListener", "editable" + editable.length());
                isLongin();
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("addTextChangedListener", "i>>>" + i + "i1>>>" + i1 + "i2>>>" + i2);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("addTextChangedListener", "i>>>" + i + "i1>>>" + i1 + "i2>>>" + i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("addTextChangedListener", "editable" + editable.length());
                isLongin();
            }
        });
    }

    /**
     * 判断是否符合登陆条件。
     * 若可以登陆。将按钮设置成可以点击状态。
     */
    public void isLongin() {
        // Example: " amy " and "  " give "amy" and "", so the button is disabled. "amy" and "p1"
        // enable it and switch it to the normal background.
        username = usernameEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        if (username.isEmpty() || password.isEmpty()) {
            login_btn.setEnabled(false);
            login_btn.setBackgroundResource(R.drawable.btn_green_bg_press);
        } else {
            login_btn.setEnabled(true);
            login_btn.setBackgroundResource(R.drawable.btn_green_bg_normal);
        }
    }

    /**
     * 切换输入类型。
     */
    public void switchPasswordEditMode(View view) {
        ImageView switchView = (ImageView) view;
        // Masked mode combines the text class with the password variation. Visible mode sets only
        // the visible-password variation.
        if (isPasswordVisibled) {
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            switchView.setImageResource(R.mipmap.ico_password_invisible);
            isPasswordVisibled = false;
        } else {
            passwordEditText
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            switchView.setImageResource(R.mipmap.ico_password_visible);
            isPasswordVisibled = true;
        }
    }

    public void onRegisterClick(View view) {
        dialog("如果您是示例学校学员，无须注册，请以\"学生姓名+家长\"（如“张三家长”），密码123456进行登录，如登录失败，请联系客服微信号：example_kf获取您的账号和密码~\n");
    }
    /**
     * 前往登陆注册页面。
     */
    public void onGoToPre(View v){
        startActivity(new Intent(this, PreLoginActivity.class));
        finish();
    }

    /**
     * 弹出对话框。
     */
    protected void dialog(String title) {

        // Both buttons report to this activity's onClick(DialogInterface, int), which tells them
        // apart by the which code.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("是", this);
        builder.setNegativeButton("否", this);
        builder.create().show();
    }

    public void onForgetPasswordClick(View view) {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        // Passes the new_session extra as true to the password reset screen.
        intent.putExtra("new_session", true);
        startActivity(intent);
    }

    public void onLoginClick(View view) {

    }

    /**
     * 注册返回的监听。
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so the positive button only closes the dialog.
        // The negative button, or any other code, opens registration and closes this screen.
        if (which == -1) {
            dialog.dismiss();
        } else {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        }
    }

    /**
     * 返回按钮。
     */
    public void onBackBtnClick(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, a login task that is still running is cancelled and its reference dropped. The
        // key event then still goes to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (loginTask != null && !loginTask.isCancelled()) {
                loginTask.cancel(true);
                loginTask = null;
            }
            if (gotohome){
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Checked again because the cached values reflect the last edit. An empty username
                // shows the string-resource error and stops before any request is sent.
                if (StringUtils.isEmpty(username)) {
                    usernameEditText.setError(getResources().getString(
                            R.string.username_required));
                    break;
                }
                // 判断密码是否为空
                if (StringUtils.isEmpty(password)) {
                    passwordEditText.setError("密码不能为空");
                    break;
                }
                // The username is saved with commit, which writes synchronously. This happens
                // before the request is sent, so the username is remembered even if the login
                // fails.
                SharedPreferences share = getSharedPreferences("config",
                        MODE_PRIVATE);
                SharedPreferences.Editor edit = share.edit();
                edit.putString("username", username);
                edit.commit();
                // The request parameters carry the trimmed username and password under the keys
                // username and password.
                HashMap<String, String> params = Maps.newHashMap();
                params.put("username", username);
                params.put("password", password);

                showLodingDialog(getString(R.string.login_prompt));
                // addTask registers the task with the base activity before execute. loginTask
                // keeps the reference that the back key uses to cancel it.
                loginTask = new LoginTask(this, loginHandler);
                addTask(loginTask);
                loginTask.execute(params);
                break;
            // The three social icons only show a toast naming the platform.
            case R.id.qqshare_iv:
                getMyApp().makeToast("QQ分享");
                break;
            case R.id.wxshare_iv:
                getMyApp().makeToast("微信分享");
                break;
            case R.id.wbshare_iv:
                getMyApp().makeToast("微博分享");
                break;
            default:
                break;
        }
    }
}
