// Stand-in for the app's Umeng sharing helper: builds ShareActions; nothing is sent.
package com.umeng.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareManager {
    private static ShareManager instance;

    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) instance = new ShareManager();
        return instance;
    }

    /** Opens the share board. */
    public ShareAction shareContent(Activity activity, String content, String url, String title, String imgUrl,
                                    UMShareListener listener) {
        // Ignores content, url, title and imgUrl, so nothing of them reaches the board, though a
        // sharing helper attaches them to the share.
        ShareAction action = new ShareAction(activity).setCallback(listener);
        action.open();
        return action;
    }

    /** Shares straight to one platform. */
    public ShareAction shareContent(SHARE_MEDIA platform, Activity activity, String content, String url, String title,
                                    String imgUrl, UMShareListener listener) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener);
        action.share();
        return action;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
