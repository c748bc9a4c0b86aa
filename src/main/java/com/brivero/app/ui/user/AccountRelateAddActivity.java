/*
 * Checks the entered user name and password and sends both to the server in a task. A loading
 * dialog covers the wait. The Handler hides the dialog and then closes the screen on success, or
 * shows the server's error or a generic failure toast.
 */
package com.brivero.app.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.task.user.RelatedAccountAddTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;

/**
 * 添加关联账号: links another account, given its user name and password, to the logged-in one.
 * The list screen reloads when this one closes.
 */
public class AccountRelateAddActivity extends BaseActivity {
    /**
     * These edit texts are found once in onCreate and read on each Add tap.
     */
    private EditText usernameEditText;
    private EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_relate_add);
        usernameEditText = (EditText) findViewById(R.id.username);
        passwordEditText = (EditText) findViewById(R.id.password);
    }

    /**
     * Both fields are trimmed before checking, so input of only spaces counts as empty. The name
     * is checked first, and only one error is shown per tap.
     */
    public void onAddClick(View view) {
        String username = usernameEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            usernameEditText.setError(getString(R.string.username_required));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.password_required));
            return;
        }
        HashMap<String, String> params = Maps.newHashMap();
        params.put("username", username);
        params.put("password", password);
        // The dialog opens before the task starts; the Handler closes it whatever the result.
        showLodingDialog(getString(R.string.submitting));
        RelatedAccountAddTask task = new RelatedAccountAddTask(this, relatedAccountAddHandler);
        addTask(task);
        task.execute(params);
    }

    /**
     * This Handler is created with the activity on the main thread, so its callbacks may touch
     * views and toasts.
     */
    private Handler relatedAccountAddHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // After a success the activity finishes, which returns to the screen that opened it.
            if (msg.what == RelatedAccountAddTask.SUCCESS) {
                Toast.makeText(AccountRelateAddActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // A failure without an "errMessage" string in its data falls back to the generic
                // submit_fail text.
                String message = msg.getData().getString("errMessage");
                Toast.makeText(AccountRelateAddActivity.this, message != null ? message : getString(R.string.submit_fail),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void onBackBtnClick(View view) {
        finish();
    }
}
