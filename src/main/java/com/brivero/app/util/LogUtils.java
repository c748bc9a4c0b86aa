package com.brivero.app.util;

import android.util.Log;

public class LogUtils {

    public static String makeLogTag(String str) {
        return str;
    }

    /**
     * The tag is the class's simple name, e.g. "UpdateManager".
     */
    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /** The message is often e.getMessage(), which may be null; Log.e would throw on it. */
    public static void LOGE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * Same null handling as above. The cause's stack trace is logged too.
     */
    public static void LOGE(String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }
}
