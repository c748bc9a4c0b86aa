/*
 * Lets the user edit their address, prefilled from the "address" intent extra, and saves it
 * through ProfileEditTask. onSave trims the text and rejects an empty value with an inline error.
 * Otherwise it shows a loading dialog and runs the task with a one-entry map. profileEditHandler
 * hides the dialog and reacts to the task's result code. Pressing back cancels an unfinished task.
 */
package com.brivero.app.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.task.user.ProfileEditTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;

/**
 * 修改地址
 */
public class AddressEditActivity extends BaseActivity {

    private EditText addressEditText;

    private ProfileEditTask profileEditTask;
    /**
     * Code 0 means the address was saved and closes the screen. Code 2 shows the error text the
     * task stored under "errMessage", and code 1 shows a generic failure. The dialog is hidden
     * first, whatever the code.
     */
    private Handler profileEditHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                String res = getString(R.string.update_success);
                Toast.makeText(AddressEditActivity.this, res, Toast.LENGTH_LONG).show();
                finish();
            } else if (2 == msg.what) {
                String errMessage = msg.getData().getString("errMessage");
                Toast.makeText(AddressEditActivity.this, errMessage, Toast.LENGTH_LONG).show();
            } else if (1 == msg.what) {
                String res = getString(R.string.update_error);
                Toast.makeText(AddressEditActivity.this, res, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);

        String addr = getIntent().getStringExtra("address");
        addressEditText = (EditText) findViewById(R.id.address);
        addressEditText.setText(addr);
    }

    public void onBackBtnClick(View v) {
        finish();
    }

    public void onSave(View v) {
        String address = addressEditText.getText().toString().trim();
        // Because the text is trimmed first, a value of only spaces counts as empty.
        if (StringUtils.isEmpty(address)) {
            addressEditText.setError(getString(R.string.address_required));
        } else {
            HashMap<String, String> params = Maps.newHashMap();
            params.put("address", address);
            showLodingDialog(getString(R.string.processing));
            // A new task is built on each save because an AsyncTask instance can be executed only
            // once.
            profileEditTask = new ProfileEditTask(this, profileEditHandler);
            profileEditTask.execute(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back cancels an unfinished task with interruption allowed and clears the field.
            // super still handles the key, so the screen closes as usual.
            if (profileEditTask != null && !profileEditTask.isCancelled()) {
                profileEditTask.cancel(true);
                profileEditTask = null;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
