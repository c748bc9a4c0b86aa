/*
 * Screen for changing the signed-in user's password: the phone field is prefilled from the app
 * profile, and the submit button checks the four fields before running ModityPwdTask with the
 * entered values. The task reports back through handler, which hides the loading dialog shown at
 * submission, toasts the message text, and on result code 0 closes this screen and opens
 * LoginActivity. The other clickable text closes this screen and opens ForgetPasswordActivity.
 */
package com.brivero.app.newui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.base.UserProfile;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.ui.ForgetPasswordActivity;
import com.brivero.app.ui.LoginActivity;
import com.brivero.app.ui.task.ModityPwdTask;

import java.util.HashMap;

public class ModifyPwdActivity extends BaseUiActivity implements
        View.OnClickListener {

    @BindView(R.id.forg_pwd_tv)
    TextView forg_pwd_tv;

    @BindView(R.id.phone_et)
    EditText phone_et;

    @BindView(R.id.login_btn)
    TextView login_btn;

    @BindView(R.id.pwd1)
    EditText pwd1;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.pwd3)
    EditText pwd3;

    /**
     * Read once in onCreate; when it is null the phone field starts empty for the user to fill.
     */
    private UserProfile user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        user = getMyApp().getProfile();
        if (user != null) {
            phone_et.setText(user.getMobilePhone());
        }
    }

    @Override
    protected void initData() {

    }
    public void onBackBtnClick(View v) {
        finish();
    }
    @Override
    protected void initListener() {
        forg_pwd_tv.setOnClickListener(this);
        login_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forg_pwd_tv:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.login_btn:
                // All four values are trimmed, so input of only spaces counts as empty; the first
                // empty field, in the order phone, old, new, confirm, gets the error and stops the
                // submission.
                String phone = phone_et.getText().toString().trim();
                String pwd_1 = pwd1.getText().toString().trim();
                String pwd_2 = pwd2.getText().toString().trim();
                String pwd_3 = pwd3.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    phone_et.setError("请输入电话号码");
                    break;
                }
                if (TextUtils.isEmpty(pwd_1)) {
                    pwd1.setError("请输入原始密码");
                    break;
                }
                if (TextUtils.isEmpty(pwd_2)) {
                    pwd2.setError("请输入新密码");
                    break;
                }
                if (TextUtils.isEmpty(pwd_3)) {
                    pwd3.setError("请确认新密码");
                    break;
                }
                // Compares the old password with the confirmation; since the next check needs new
                // to equal confirmation, any submission that reaches the task has a new password
                // unlike the old. Example: old "abc", new "abd", confirm "abc" stops here.
                if (pwd_1.equals(pwd_3)) {
                    pwd2.setError("新密码不能与原密码相同");
                    break;
                }
                if (!pwd_2.equals(pwd_3)) {
                    getMyApp().makeToast("新密码不一致");
                    break;
                }
                // The phone sent is the one in the editable field, not the stored profile value.
                HashMap<String, String> pramers = new HashMap<>();
                pramers.put("new_password", pwd_2);
                pramers.put("old_password", pwd_1);
                pramers.put("phone", phone);
                ModityPwdTask task = new ModityPwdTask(this, handler);
                addTask(task);
                task.execute(pramers);
                showLodingDialog("正在处理");

        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            // Any other code leaves the screen open; msg.obj must be a String or the cast below
            // throws.
            if (msg.what == 0) {
                // password changed: go back to the login screen
                finish();
                Intent intent = new Intent(ModifyPwdActivity.this,LoginActivity.class);
                startActivity(intent);
            }
            getMyApp().makeToast((String) msg.obj);
        }
    };
}
