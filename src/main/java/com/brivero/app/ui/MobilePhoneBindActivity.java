/*
 * Binds a mobile phone number to the account in two steps: the user requests a verification code
 * for a number, then submits the number with the code. onGetVcodeClick checks the number and runs
 * VcodeTask, whose result arrives on vcodeHandler; on success the send button is disabled and a
 * Timer shows a per-second countdown until it can be tapped again. onSaveClick checks both fields
 * and runs MobilePhoneBindTask, whose result arrives on phoneBindHandler, which either moves on to
 * the next screen or shows an error. Each request opens a loading dialog that its handler closes
 * first.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.module.guide.ClazzActivity;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.task.MobilePhoneBindTask;
import com.brivero.app.ui.task.VcodeTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机绑定-页面
 */
public class MobilePhoneBindActivity extends BaseActivity {

    /**
     * 手机号码编辑框.
     */
    private EditText cellphoneEditText;
    /**
     * 验证码编辑框.
     */
    private EditText vcodeEditText;
    /**
     * 验证码发送按钮.
     */
    private LinearLayout vcodeSendBtn;
    /**
     * 验证码发送文本提示.
     */
    private TextView vcodeText;

    /**
     * 获取验证码任务.
     */
    private VcodeTask vcodeTask;
    /**
     * 手机绑定任务.
     */
    private MobilePhoneBindTask mobilephoneBindTask;

    /**
     * 验证码倒计时(秒).
     */
    private int vcodeCountDown = 60;
    /**
     * 验证码定时执行任务.
     */
    private TimerTask vcodeTimerTask;
    /**
     * 获取验证码定时器.
     */
    private Timer vcodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_phone_bind);

        cellphoneEditText = (EditText) findViewById(R.id.cellphone);
        vcodeEditText = (EditText) findViewById(R.id.vcode);
        vcodeSendBtn = (LinearLayout) findViewById(R.id.vcode_send_btn);
        vcodeText = (TextView) findViewById(R.id.vcode_btn_txt);
    }

    /**
     * 初始化计数器回调对象.
     */
    private void initVcodeTimerTask() {
        // Reset to 60 on every successful request so a repeated request starts a fresh countdown;
        // the timer task below is the only code that lowers it.
        vcodeCountDown = 60;
        vcodeTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own background thread, so the view updates and the counter
                // change are posted to the UI thread, where all reads and writes of vcodeCountDown
                // happen.
                MobilePhoneBindActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: the first tick (after 1 s) shows 60 and leaves 59; the tick at 60
                        // s shows 1 and leaves 0; the tick at 61 s takes this branch and
                        // re-enables the button.
                        if (vcodeCountDown <= 0) {
                            vcodeSendBtn.setClickable(true);
                            vcodeText.setText(getString(R.string.common_vcode_again));
                            // Cancelling the TimerTask stops its fixed-rate schedule, so no
                            // further ticks run this callback.
                            vcodeTimerTask.cancel(); //停止计时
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


    public void onSaveClick(View v) {
        // Trimmed so leading or trailing spaces do not fail the checks; a failed check shows an
        // inline error on the field and sends nothing.
        String cellphone = cellphoneEditText.getText().toString().trim();
        if (StringUtils.isEmpty(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_required));
            return;
        } else if (!StringUtils.isMobile(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_format_err));
            return;
        }

        String vcode = vcodeEditText.getText().toString().trim();
        if (StringUtils.isEmpty(vcode)) {
            vcodeEditText.setError(getString(R.string.vcode_required));
            return;
        }

        // These two keys and values are handed unchanged to MobilePhoneBindTask.execute.
        HashMap<String, String> params = Maps.newHashMap();
        params.put("mobilephone", cellphone);
        params.put("v_code", vcode);
        showLodingDialog(getString(R.string.processing));

        mobilephoneBindTask = new MobilePhoneBindTask(this, phoneBindHandler);
        addTask(mobilephoneBindTask);
        mobilephoneBindTask.execute(params);
    }

    /**
     * 获取手机验证码事件.
     */
    public void onGetVcodeClick(View v) {
        String cellphone = cellphoneEditText.getText().toString().trim();
        if (StringUtils.isEmpty(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_required));
            return;
        } else if (!StringUtils.isMobile(cellphone)) {
            cellphoneEditText.setError(getString(R.string.cellphone_format_err));
            return;
        }

        showLodingDialog(getString(R.string.common_vocde_send));
        HashMap<String, String> vcodeParams = Maps.newHashMap();
        vcodeParams.put("phone", cellphone);
        vcodeParams.put("type", "1");
        vcodeTask = new VcodeTask(this, vcodeHandler);
        vcodeTask.execute(vcodeParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled here without calling super, so the back key does not close this
            // screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Handler vcodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is hidden before checking the result because the request has ended either
            // way.
            hideLoadingDialog();
            // what == 0 means the code was sent; any other value shows the error toast and leaves
            // the button clickable.
            if (msg.what == 0) {
                String vcodeSuccess = getString(R.string.common_vcode_success);
                Toast.makeText(MobilePhoneBindActivity.this, vcodeSuccess, Toast.LENGTH_SHORT).show();

                //点击按钮时，将其设成不可点击
                vcodeSendBtn.setClickable(false);
                //初始化按钮计时器
                initVcodeTimerTask();
                // A new Timer is made for each successful send; the first tick comes after 1000 ms
                // and then one every 1000 ms.
                vcodeTimer = new Timer();
                vcodeTimer.scheduleAtFixedRate(vcodeTimerTask, 1000, 1000);
            } else {
                String errVcode = getString(R.string.common_vcode_err);
                Toast.makeText(MobilePhoneBindActivity.this, errVcode, Toast.LENGTH_LONG).show();
            }
        }
    };


    private Handler phoneBindHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // 0 leads to success and 1 to error with the message Bundle; any other value only
            // closes the dialog.
            switch (msg.what) {
                case 0:
                    success();
                    break;
                case 1:
                    error(msg.getData());
                    break;
            }
        }
    };

    private void success() {
        String successStr = getString(R.string.mobile_phone_bind_success);
        Toast.makeText(this, successStr, Toast.LENGTH_LONG).show();
        // Without an attention type the user is sent to ClazzActivity with isLogin set to true;
        // otherwise straight to HomeActivity.
        if (!application.isHasAttentionType()){
            Log.i("MobilePhoneBindActivity","successsuccess");
            Intent intent = new Intent(this, ClazzActivity.class);
            intent.putExtra("isLogin", true);
            startActivity(intent);
        }else {
            startActivity(new Intent(this, HomeActivity.class));
        }


        // Finishing after starting the next screen means this screen is not left beneath it.
        finish();
    }

    private void error(Bundle data) {
        // Uses the task's "errMessage" when present; a null or empty message falls back to the
        // generic bind-failure text.
        String message = data.getString("errMessage");
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.mobile_phone_bind_fail);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
