/*
 * Edits the user's display name, filled in from the "username" extra, and saves it through
 * ProfileEditTask while a loading dialog shows. The result handler treats 0 as success (toast and
 * finish), 2 as a server error carrying its own message, and 1 as a generic error. Pressing back
 * cancels a save that is still pending.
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

public class UsernameEditActivity extends BaseActivity {
    private EditText usernameEditText;
    private ProfileEditTask profileEditTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_edit);
        String username = getIntent().getStringExtra("username");
        usernameEditText= (EditText) findViewById(R.id.username);
        usernameEditText.setText(username);
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    public void onSave(View view){
        String username=usernameEditText.getText().toString().trim();
        // The text is trimmed first, so a name made only of spaces is rejected.
        if(StringUtils.isEmpty(username)){
            usernameEditText.setError(getString(R.string.username_required));
        }
        else {
            HashMap<String,String> params=Maps.newHashMap();
            // The new name is sent under the key "name".
            params.put("name",username);
            showLodingDialog(getString(R.string.processing));
            profileEditTask=new ProfileEditTask(this,profileEditHandler);
            profileEditTask.execute(params);
        }
    }
    private Handler profileEditHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if(msg.what==0){
                String successMsg=getString(R.string.update_success);
                Toast.makeText(UsernameEditActivity.this, successMsg,Toast.LENGTH_LONG).show();
                finish();
            }
            else if(2==msg.what){
                // A what of 2 carries the server's text in "errMessage"; a what of 1 uses the
                // local update_error string instead. Other values only hide the dialog.
                String errMessage= msg.getData().getString("errMessage");
                Toast.makeText(UsernameEditActivity.this, errMessage,Toast.LENGTH_LONG).show();
            }
            else if(1==msg.what){
                String errMessage=getString(R.string.update_error);
                Toast.makeText(UsernameEditActivity.this, errMessage,Toast.LENGTH_LONG).show();
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels a pending save and drops its reference; the key is still passed on, so the
        // screen closes as usual.
        if(KeyEvent.KEYCODE_BACK == keyCode&&profileEditTask!=null&&!profileEditTask.isCancelled()){
            profileEditTask.cancel(true);
            profileEditTask =null;
        }
        return super.onKeyDown(keyCode, event);
    }
}
