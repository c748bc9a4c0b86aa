/*
 * Changes the account phone number in two steps: the user asks for a verification code for a
 * number, then submits the number with that code. Both steps check that the number is non-empty
 * and in mobile format before any task starts. After a code is sent, the send button is disabled
 * and a Timer counts down from 60 on the UI thread before enabling it again. A successful change
 * shows a toast, opens LoginActivity and finishes this screen, and the back key cancels any
 * request still held.
 */
package com.brivero.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.LoginActivity;
import com.brivero.app.ui.task.VcodeTask;
import com.brivero.app.ui.task.user.PhoneChangeTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneEditActivity extends BaseActivity {
    private EditText cellphoneEditText;
    private EditText vcodeEditText;
    private LinearLayout vcodeSendBtn;
    private TextView vcodeText;
    /**
     * Seconds left before a new code may be requested; initVcodeTimerTask resets it to 60.
     */
    private int vcodeCountDown=60;
    private Timer vcodeTimer;
    private TimerTask vcodeTimerTask;
    private VcodeTask vcodeTask;
    private PhoneChangeTask phoneChangeTask;

    /**
     * A new TimerTask is built for each countdown because java.util.Timer refuses to schedule a
     * task that was already scheduled or cancelled.
     */
    private void initVcodeTimerTask(){
        vcodeCountDown=60;
        vcodeTimerTask=new TimerTask() {
            @Override
            public void run() {
                // Timer runs its tasks on its own thread, so the views are changed on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Counting from 60: the first tick shows 60, the sixtieth shows 1, and the
                        // sixty-first finds 0, so the button comes back about 61 seconds after the
                        // code was sent.
                        if(vcodeCountDown<=0){
                            vcodeSendBtn.setClickable(true);
                            vcodeText.setText(getString(R.string.common_vcode_again));
                            vcodeTimerTask.cancel();
                        }else {
                            String countdownTxt = getString(R.string.common_vcode_countdown, vcodeCountDown);
                            vcodeText.setText(countdownTxt);
                        }
                        vcodeCountDown--;
                    }
                });
            }
        };

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_edit);
        cellphoneEditText= (EditText) findViewById(R.id.cellphone);
        vcodeEditText= (EditText) findViewById(R.id.vcode);
        vcodeSendBtn= (LinearLayout)findViewById(R.id.vcode_send_btn);
        vcodeText= (TextView) findViewById(R.id.vcode_btn_txt);
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * Checks stop at the first failure, in this order: the number is empty, the number has a bad
     * format, the code is empty. The error is shown on the field that failed.
     */
    public void onSaveClick(View view){
        String cellphone=cellphoneEditText.getText().toString().trim();
        if(StringUtils.isEmpty(cellphone)){
            cellphoneEditText.setError(getString(R.string.cellphone_required));
        }
        else {
            if(!StringUtils.isMobile(cellphone)){
                cellphoneEditText.setError(getString(R.string.cellphone_format_err));
            }
            else {
                String vcode=vcodeEditText.getText().toString().trim();
                if(StringUtils.isEmpty(vcode)){
                    vcodeEditText.setError(getString(R.string.vcode_required));
                }
                else {
                    HashMap<String, String> params=Maps.newHashMap();
                    params.put("phone",cellphone);
                    params.put("vcode",vcode);
                    showLodingDialog(getString(R.string.processing));
                    phoneChangeTask=new PhoneChangeTask(this,phoneChangeHandler);
                    phoneChangeTask.execute(params);
                }
            }
        }
    }

    /**
     * Runs the same phone checks as onSaveClick, then asks for a code with the phone and type "1".
     */
    public void onGetVcodeClick(View view){
        String cellphone=cellphoneEditText.getText().toString().trim();
        if(StringUtils.isEmpty(cellphone)){
            cellphoneEditText.setError(getString(R.string.cellphone_required));
        }
        else {
            if(!StringUtils.isMobile(cellphone)){
                cellphoneEditText.setError(getString(R.string.cellphone_format_err));
            }
            else {
                showLodingDialog(getString(R.string.common_vocde_send));
                HashMap<String, String> vcodeParams=Maps.newHashMap();
                vcodeParams.put("phone",cellphone);
                vcodeParams.put("type","1");
                vcodeTask=new VcodeTask(this,vcodeHandler);
                vcodeTask.execute(vcodeParams);
            }
        }
    }

    private Handler vcodeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                String vcodeSuccess = getString(R.string.common_vcode_success);
                Toast.makeText(PhoneEditActivity.this, vcodeSuccess, Toast.LENGTH_SHORT).show();
                // The button stays unclickable until the countdown reaches 0.
                vcodeSendBtn.setClickable(false);
                initVcodeTimerTask();
                vcodeTimer = new Timer();
                // The first tick comes after 1000 ms, then one tick each second.
                vcodeTimer.scheduleAtFixedRate(vcodeTimerTask, 1000, 1000);
            } else {
                String errVcode = getString(R.string.common_vcode_err);
                Toast.makeText(PhoneEditActivity.this, errVcode, Toast.LENGTH_LONG).show();
            }
        }
    };
    private Handler phoneChangeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // 1 and 2 both go to error, which prefers a server message; other values only hide the
            // dialog.
            switch (msg.what){
                case 0:
                    success();
                    break;
                case 1:
                case 2:
                    error(msg.getData());
                    break;
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels either request still held and drops its reference; the key is still passed
        // on, so the normal back handling runs.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            if(vcodeTask!=null&&!vcodeTask.isCancelled()){
                vcodeTask.cancel(true);
                vcodeTask =null;
            }
            if(phoneChangeTask!=null&&!phoneChangeTask.isCancelled()){
                phoneChangeTask.cancel(true);
                phoneChangeTask =null;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private void success(){
        String successStr = getString(R.string.update_success);
        Toast.makeText(PhoneEditActivity.this, successStr, Toast.LENGTH_LONG).show();
        // After the phone changes, the user is sent to LoginActivity and this screen is closed.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
    /**
     * Uses the "errMessage" text from the result when it is present, and the generic update_error
     * string otherwise.
     */
    private void error(Bundle data){
        if (data != null && data.getString("errMessage") != null) {
            String msg = data.getString("errMessage");
            Toast.makeText(PhoneEditActivity.this, msg, Toast.LENGTH_LONG).show();
        } else {
            String msg = getString(R.string.update_error);
            Toast.makeText(PhoneEditActivity.this, msg, Toast.LENGTH_LONG).show();
        }
    }
}
