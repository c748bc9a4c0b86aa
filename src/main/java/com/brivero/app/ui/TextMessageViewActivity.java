/*
 * Shows the text passed in the intent. When a positive message id also came with it, the screen
 * starts a server task that marks that message read; nothing waits for that task or reads its
 * answer.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.ui.task.HomeMessageReadTask;
import com.brivero.app.util.Maps;

import java.util.HashMap;

/**
 * 文本消息: shows a message's text (extra "content") and marks the message (extra "messageId")
 * read on the server.
 */
public class TextMessageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_message_view);
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));

        long messageId = getIntent().getLongExtra("messageId", 0L);
        // A missing "messageId" extra reads as 0, so no read request goes out; ids of 0 or less
        // are skipped too.
        if (messageId > 0) {
            HashMap<String, String> params = Maps.newHashMap();
            params.put("msg_id", Long.toString(messageId));
            // This is a plain Handler with no handleMessage override, so whatever the task posts
            // back is dropped.
            HomeMessageReadTask task = new HomeMessageReadTask(this, new Handler());
            addTask(task);
            task.execute(params);
        }
    }

    public void onBackBtnClick(View view) {
        finish();
    }
}
