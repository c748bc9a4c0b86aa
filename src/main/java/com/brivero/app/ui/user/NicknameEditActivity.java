/*
 * Edits the user's nickname. The screen opens with the current value from the "nickname" intent
 * extra, and onSave sends the trimmed text as "nick_name" through ProfileEditTask.
 * profileEditHandler hides the loading dialog and maps the result code to a toast, closing the
 * screen only on success. Pressing the back key cancels a save that is still pending.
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

public class NicknameEditActivity extends BaseActivity
{
    private EditText nicknameEditText;
    private ProfileEditTask profileEditTask;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname_edit);
        
        String nickname = getIntent().getStringExtra("nickname");
        
        nicknameEditText = (EditText)findViewById(R.id.nickname);
        nicknameEditText.setText(nickname);
    }
    
    

    public void onBackBtnClick(View view)
    {
        finish();
    }
    
    public void onSave(View view)
    {
        // Trimming means input made only of spaces counts as empty. It is refused with a field
        // error and not sent.
        String nickname = nicknameEditText.getText().toString().trim();
        
        if (StringUtils.isEmpty(nickname))
        {
            nicknameEditText.setError(getString(R.string.nickname_required));
        }
        else
        {
        	HashMap<String, String> params = Maps.newHashMap();
		    params.put("nick_name", nickname);
        	
        	// The dialog shown here is hidden by the handler whatever the result code is.
        	showLodingDialog(getString(R.string.processing));
        	
            profileEditTask = new ProfileEditTask(NicknameEditActivity.this, profileEditHandler);
            profileEditTask.execute(params);
        }
    }
    
    private Handler profileEditHandler = new Handler()
   	{
   		@Override
   		public void handleMessage(Message msg)
   		{
   			hideLoadingDialog();
    			
   			// A what of 0 is success. 2 carries a message under "errMessage", and 1 uses the
   			// generic update_error text. Any other code only hides the dialog.
   			if (msg.what == 0)
   			{
   				String successMsg = getString(R.string.update_success);
   				Toast.makeText(NicknameEditActivity.this, successMsg, Toast.LENGTH_LONG).show();
   				finish();
   			}
   			else if(2 == msg.what){
   				String errMessage = msg.getData().getString("errMessage");
   				Toast.makeText(NicknameEditActivity.this, errMessage, Toast.LENGTH_LONG).show();
   			} else if(1 == msg.what){
                String errMessage = getString(R.string.update_error);
                Toast.makeText(NicknameEditActivity.this, errMessage, Toast.LENGTH_LONG).show();
            }
   		}
   	};
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			// A pending save is cancelled and released before the default back handling runs.
			if (null != profileEditTask && !profileEditTask.isCancelled())
			{
				profileEditTask.cancel(true);
				profileEditTask = null;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
