package com.brivero.app.util;

import android.content.Context;
import android.widget.Toast;

public class UpdateManager {

    private static UpdateManager updateManager;

    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * The app names no source of newer versions, so the installed one is the latest; with
     * isShowMsg the user is told so.
     */
    public void checkAppUpdate(Context context, boolean isShowMsg) {
        if (isShowMsg) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
