/*
 * Lets the user send a feedback text with an optional phone number. onSubmitClick checks the text,
 * shows a progress dialog and starts a FeedbackTask. The task's result arrives through
 * feedbackEditHandler, which hides the dialog and shows a success or failure toast. Pressing back
 * cancels a task that is still running.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.ui.task.user.FeedbackTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity {

	private EditText contentView;

	private EditText phoneView;

	private FeedbackTask feedbackTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		contentView = (EditText) findViewById(R.id.content);
		phoneView = (EditText) findViewById(R.id.phone);
	}

	/**
	 * 提交意见或问题
	 * 
	 * @param view
	 */
	public void onSubmitClick(View view) {
		String content = contentView.getText().toString().trim();
		// Only the trimmed content is required. The phone may be empty and is still sent under
		// "phone".
		if (StringUtils.isEmpty(content)) {
			contentView.setError(getString(R.string.feedback_required));
		} else {
			String phone = phoneView.getText().toString().trim();
			HashMap<String, String> params = Maps.newHashMap();
			params.put("feedback", content);
			params.put("phone", phone);
			showLodingDialog(getString(R.string.processing));
			feedbackTask = new FeedbackTask(this, feedbackEditHandler);
			addTask(feedbackTask);
			feedbackTask.execute(params);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// The reference is dropped after cancelling so a later back press skips it. The key
			// event still goes on to the default handling.
			if (feedbackTask != null && !feedbackTask.isCancelled()) {
				feedbackTask.cancel(true);
				feedbackTask = null;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void onBackBtnClick(View view) {
		finish();
	}

	private Handler feedbackEditHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			// A what of 0 means success and clears both fields for a new entry; every other value
			// shows the generic error text.
			if (0 == msg.what) {
				String successMsg = getString(R.string.feedback_success);
				Toast.makeText(FeedbackActivity.this, successMsg, Toast.LENGTH_LONG).show();
				contentView.setText("");
				phoneView.setText("");
			} else {
				String errMessage = getString(R.string.feedback_error);
				Toast.makeText(FeedbackActivity.this, errMessage, Toast.LENGTH_LONG).show();
			}
		}
	};

}
