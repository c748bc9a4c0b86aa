/*
 * Runs an account settings screen that shows the xuedouId passed in the intent and the push
 * preference, and handles logout, password change, cache clearing, hotline calls and push toggling
 * through click handlers. Logout runs in two steps: onQuitClick shows a loading dialog and starts
 * LogoutTask, and logoutTaskHandler does the local teardown when the task posts back. The teardown
 * clears the application's cookies and roles, removes the push alias on a background thread,
 * blanks the stored credentials and login status, and then opens LoginActivity. Push toggling
 * keeps the stored preference in step with the PushAgent state.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.message.PushAgent;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.model.SimpleUser;
import com.brivero.app.ui.task.LogoutTask;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.PrefUtils;

import java.util.HashMap;

public class SecurityActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(SecurityActivity.class);

    private String xuedouId;

    private TextView xuedouIdView;
    private ToggleButton pushEnableToggle;

    /**
     * Has no behaviour beyond the default; it is used only as a main-thread timer for postDelayed
     * in onCacheClearClick.
     */
    private Handler cacheCleanHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        };
    };

    private LogoutTask logoutTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);

        xuedouId = getIntent().getStringExtra("xuedouId");

        xuedouIdView = (TextView) findViewById(R.id.xuedou_id);
        xuedouIdView.setText(xuedouId);

        pushEnableToggle = (ToggleButton) findViewById(R.id.push_enable_toggle);
        // Sets the toggle from the saved preference so it shows the state saved by earlier
        // onPushEnableClick calls.
        pushEnableToggle.setChecked(PrefUtils.isPushEnable(SecurityActivity.this));
    }

    private Handler logoutTaskHandler = new Handler() {
        public void handleMessage(Message msg) {
            // This handler never checks msg.what, so the local logout below runs the same way for
            // any message the task sends.
            hideLoadingDialog();

            XApplication application = (XApplication) SecurityActivity.this.getApplication();
            application.setCookieStore(null);
            application.setRoles(null);

            SimpleUser user = PrefUtils.getUserInfo(SecurityActivity.this);
            // Read the name now; the user info is cleared below while the thread may still be starting
            final String username = user.getUsername();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                    try {
                        // Runs off the main thread, and any exception is only printed, so a failed
                        // alias removal does not stop the logout.
                        mPushAgent.removeAlias(username, "BRIVERO");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            // The SimpleUser object is kept and saved back with an empty username and password
            // rather than being removed.
            user.setUsername("");
            user.setPassword("");
            PrefUtils.saveUserInfo(SecurityActivity.this, user);
            PrefUtils.setPrefLoginStatus(SecurityActivity.this, false);
            PrefUtils.saveHomeMessageTimeStamp(SecurityActivity.this, "");

            // The login screen is started before the exit broadcast and finish(), so a screen
            // stays in front after this one closes.
            Intent intent = new Intent(SecurityActivity.this, LoginActivity.class);
            intent.putExtra("registerExitBroadcast", false);
            startActivity(intent);
            sendExitBroadcast();
            finish();
        }
    };

    public void onBackBtnClick(View view) {
        finish();
    }

    @SuppressWarnings("unchecked")
    public void onQuitClick(View view) {
        showLodingDialog(getString(R.string.logout_prompt));
        logoutTask = new LogoutTask(this, logoutTaskHandler);
        // The task gets one empty map, so logout sends no parameters of its own.
        logoutTask.execute(new HashMap[] { new HashMap() });
    }

    public void onChangePasswordClick(View view) {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("isChange", true);
        startActivity(intent);
    }

    public void onCacheClearClick(View view) {
        showLodingDialog(getString(R.string.processing));
        // Whatever the outcome, the dialog stays up for a fixed 2000 ms and then always shows the
        // cache_clean_error message.
        cacheCleanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
                Toast.makeText(SecurityActivity.this,
                        getString(R.string.cache_clean_error),
                        Toast.LENGTH_SHORT).show();
            }
        }, 2000);
    }

    public void onHotLineClick(View view) {
        // The number dialled is whatever text the hotline view currently shows.
        String phone = ((TextView) findViewById(R.id.hotline_phone)).getText().toString();
        // ACTION_CALL starts the call at once without showing the dialer, which on Android needs
        // the CALL_PHONE permission.
        Intent intent = new Intent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        startActivity(intent);
    }

    public void onPushEnableClick(View view) {
        // isChecked() already holds the new state after the click, so checked means the user just
        // turned push on.
        if (pushEnableToggle.isChecked()) {
            XApplication application = (XApplication) getApplication();
            // The alias is only registered for a logged-in user, but the preference below is saved
            // as enabled either way.
            if (application.isLogin()) {
                final SimpleUser user = PrefUtils.getUserInfo(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                        try {
                            mPushAgent.addAlias(user.getUsername(), "BRIVERO");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // enable() runs after addAlias even if the alias call threw.
                        mPushAgent.enable();
                    }
                }).start();
            }
            PrefUtils.setPushEnable(this, true);
        } else {
            // Disabling happens on the calling thread, unlike the enable path.
            PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
            mPushAgent.disable();
            PrefUtils.setPushEnable(this, false);
        }
    }

}
