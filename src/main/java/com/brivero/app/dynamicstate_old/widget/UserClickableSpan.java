package com.brivero.app.dynamicstate_old.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;

/**
 * A user's name in a text; a tap opens that user's page.
 */
public class UserClickableSpan extends ArticleSpan {
    private final Context context;
    private final long userProfileId;

    public UserClickableSpan(Context context, long userProfileId) {
        super(context);
        this.context = context;
        this.userProfileId = userProfileId;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_profile_id", userProfileId);
        context.startActivity(intent);
    }
}
