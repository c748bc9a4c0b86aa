/*
 * Hosts a Rong IM ConversationFragment for one chat, reading targetId and title from the launch
 * Intent's data Uri. The title fills the header and the fragment receives the same Uri. If the
 * layout yields no fragment, the activity finishes at once.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jude.beam.expansion.BeamBaseActivity;
import com.brivero.app.R;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * 聊天界面
 */
public class ChatActivity extends BeamBaseActivity {

    String id;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        id = getIntent().getData().getQueryParameter("targetId");
        title = getIntent().getData().getQueryParameter("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        if (fragment != null) {
            fragment.setUri(getIntent().getData());
            findViewById(R.id.image_person).setOnClickListener(v -> {
                Intent intent = new Intent(this, UserProfileActivity.class);
                // targetId must be a numeric string here, or Long.parseLong throws when the person
                // icon is tapped.
                intent.putExtra("user_profile_id", Long.parseLong(id));
                startActivity(intent);
            });
        } else finish();
    }
}
