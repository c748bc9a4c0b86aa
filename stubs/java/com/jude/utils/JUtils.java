// Stand-in for Jude's Utils library: app-wide toast, log, size and preference helpers.
package com.jude.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class JUtils {
    private static Context context;
    private static boolean debug;
    private static String tag = "JUtils";

    public static void initialize(Application application) {
        context = application.getApplicationContext();
    }

    public static void setDebug(boolean isDebug, String logTag) {
        debug = isDebug;
        tag = logTag;
    }

    private static Context context() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("JUtils is not initialized", e);
            }
        }
        return context;
    }

    public static void Log(String text) {
        Log(tag, text);
    }

    public static void Log(String logTag, String text) {
        if (debug) Log.i(logTag, String.valueOf(text));
    }

    public static void Toast(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
        else new Handler(Looper.getMainLooper()).post(() -> Toast(text));
    }

    public static int dip2px(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static SharedPreferences getSharedPreference() {
        return context().getSharedPreferences(context().getPackageName(), Context.MODE_PRIVATE);
    }
}
