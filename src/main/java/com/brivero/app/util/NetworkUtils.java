/*
 * Reports whether the device has an active network that is available, asking the system
 * ConnectivityManager. Any exception during the lookup, such as one from a null context, makes the
 * answer false.
 */
package com.brivero.app.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
    /**
     * 判断是否有网络连接
     *
     * @param context
     * @return
     */
    public static boolean isNetWorkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, so the null test
            // must come before isAvailable.
            if (manager.getActiveNetworkInfo() != null
                    && manager.getActiveNetworkInfo().isAvailable()) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }

        return result;
    }
}
