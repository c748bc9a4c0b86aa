/*
 * Shows the splash screen, silently signs in with the stored account, and then opens the home
 * screen. A one-shot Timer fires after two seconds and sends message 1 to tryLoginHandler, which
 * opens HomeActivity only when the network is up. At the same time a stored username starts
 * LoginTask, whose result on loginHandler switches push on or off and, on success, requests the
 * user profile through UserProfileTask. The profile result is stored in XApplication and may first
 * send the user to phone binding. The back key stops the sign-in and the pending navigation.
 */
package com.brivero.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.jude.utils.JUtils;
import com.umeng.message.PushAgent;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.model.SimpleUser;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.task.LoginTask;
import com.brivero.app.ui.task.UserProfileTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.NetworkUtils;
import com.brivero.app.util.PrefUtils;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    private Timer timer;
    private SimpleUser user;
    private LoginTask loginTask;
    private UserProfileTask userProfileTask;
    private boolean toSeletGrade = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        timer = new Timer();
       TimerTask timerTask=new TimerTask() {
			
			@Override
			public void run() {
				// TimerTask runs on a background thread, so the navigation is posted to a handler
				// created on the main thread, and the timer is cancelled because it fires only
				// once.
				tryLoginHandler.sendEmptyMessage(1);
				timer.cancel();
			}
		};
        timer.schedule(timerTask, 2000);

        com.umeng.message.PushAgent.getInstance(this).onAppStart();

        if (NetworkUtils.isNetWorkConnected(SplashActivity.this)) {
            JUtils.Log("start Login");
            user = PrefUtils.getUserInfo(getApplicationContext());
            // An empty stored username means no saved account, so no automatic sign-in is tried.
            if (!user.getUsername().equals("")) {
                PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                mPushAgent.enable();
                login();
            } else {
                tryLoginHandler.sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            Toast.makeText(this, R.string.common_network_err, Toast.LENGTH_LONG).show();
            // Without a network the user is told at once; the two-second timer still fires and
            // then shows the retry hint instead of opening the home screen.
            tryLoginHandler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    private void ToastShow() {
        Toast.makeText(this, "恢复网络后，再次进入学兜吧", Toast.LENGTH_SHORT).show();
    }

    private void tryLogin() {
    }

    /**
     * Message 1 comes from the timer and decides whether to leave the splash; message 0 comes when
     * automatic sign-in is skipped.
     */
    private Handler tryLoginHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 进入主页
            XApplication app = (XApplication) getApplication();
            if (!app.isHasAttentionType()) {
                toSeletGrade = true;
            }
            if (msg.what == 0) {
                tryLogin();
            } else if (msg.what == 1) {
                if(toSeletGrade){
                }
                // Without a network the splash stays on screen and only a hint to try again is
                // shown.
                if (NetworkUtils.isNetWorkConnected(SplashActivity.this)) {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastShow();
                }
            }

        };
    };

    private void login() {
        HashMap<String, String> params = Maps.newHashMap();
        params.put("username", user.getUsername());
        // The stored password is sent with the username exactly as saved in the preferences.
        params.put("password", user.getPassword());
        loginTask = new LoginTask(this, loginHandler);
        loginTask.execute(params);
    }

    private Handler loginHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            final PushAgent mPushAgent =
                    PushAgent.getInstance(getApplicationContext());
            // A successful sign-in turns push on and fetches the profile; a failure turns push off
            // so this device stops receiving the account's messages.
            if (msg.what == 0) {
                mPushAgent.enable();

                userProfileTask = new UserProfileTask(SplashActivity.this, userprofileHandler);
                userProfileTask.execute();
            } else {
                mPushAgent.disable();
                Toast.makeText(SplashActivity.this, "自动登录失败", Toast.LENGTH_SHORT).show();
            }
        };
    };

    private Handler userprofileHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                // The profile arrives as a serialized UserDetailMessage under "profile" in the
                // data bundle, not in obj.
                UserDetailMessage ud = (UserDetailMessage) msg.getData().getSerializable("profile");
                UserProfileWithOther profile = ud.getUserDetail();

                XApplication application = (XApplication) getApplication();
                application.setUserProfileId(profile.getId());
                application.setProfile(profile);

                // A profile with no mobile phone number sends the user to phone binding; this runs
                // alongside the timer's own move to the home screen.
                if (StringUtils.isEmpty(profile.getMobilePhone())) {
                    startActivity(new Intent(SplashActivity.this, MobilePhoneBindActivity.class));
                } else {
                    if (!application.isHasAttentionType()) {
                        toSeletGrade = true;
                    }
                }
            }
        };
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back cancels a running sign-in, stops the timer and drops any queued message 1, so the
        // home screen cannot open after the splash has closed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (loginTask != null && !loginTask.isCancelled()) {
                loginTask.cancel(true);
                loginTask = null;
            }
            timer.cancel();
            tryLoginHandler.removeMessages(1);
            finish();
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
}
