/*
 * Shows the message list screen with two entries and a back button that finishes the activity. One
 * entry opens SystemMsgActivity and the other opens DynamicMsgActivity. onCreate sets the layout,
 * binds the views with ButterKnife and then attaches the click listeners.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.expansion.BeamBaseActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.module.message.DynamicMsgActivity;
import com.brivero.app.dynamicstate_old.module.message.SystemMsgActivity;

/**
 * 消息列表
 */
public class ConversationListActivity extends BeamBaseActivity {

    @BindView(R.id.ll_brivero_msg)
    LinearLayout llBriveroMsg;
    @BindView(R.id.ll_dynamic_msg)
    LinearLayout llDynamicMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversationlist);
        // This must run before setListener, because the listeners go on the fields that this call
        // fills.
        ButterKnife.bind(this);
        setListener();
    }

    private void setListener() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        llBriveroMsg.setOnClickListener(v -> startActivity(new Intent(this, SystemMsgActivity.class)));
        llDynamicMsg.setOnClickListener(v -> startActivity(new Intent(this, DynamicMsgActivity.class)));
    }

    /**
     * Umeng消息注册
     */
    private void registerUmengMessage() {
        // Both overrides only delegate to the UmengMessageHandler defaults, so notification and
        // custom messages are handled as the base class does.
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
            }
        });
    }
}
