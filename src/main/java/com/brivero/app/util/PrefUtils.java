/*
 * Reads and writes app settings in the default SharedPreferences: a login flag, the saved username
 * and password, first-launch and push flags, a grade check and two message timestamps. The
 * timestamp keys get the user profile id appended while the application reports a logged-in user.
 * Each user therefore keeps a separate value, and logged-out use shares the bare key. A save and a
 * later read reach the same entry only if the login state and profile id match between them. Every
 * write uses commit.
 */
package com.brivero.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivero.app.XApplication;
import com.brivero.app.model.SimpleUser;

public class PrefUtils {

    private static final String TAG = LogUtils.makeLogTag("PrefUtils");

    public static final String PREF_USERNAME = "pref_username";
    public static final String PREF_PASSWORD = "pref_password";
    /**
     * Read by isLoginBefore, which returns false when this key has never been written.
     */
    public static final String PREF_LOGIN_STATUS = "pref_login_status";
    public static final String PREF_MESSAGE_TIMESTAMP = "pref_message_timestamp";
    public static final String PREF_HOME_MESSAGE_TIMESTAMP = "pref_home_message_timestamp";
    /**
     * An absent key means this is the first launch. isFirstLaunch returns true until
     * removeFirstLaunch writes false.
     */
    public static final String PREF_FIRST_LAUNCH = "pref_first_launch";
    /**
     * An absent key means push is enabled, because isPushEnable defaults to true.
     */
    public static final String PREF_PUSH_ENABLE = "pref_push_enable";


    /**
     * 判断上次是否登录过
     *
     * @param context
     * @return
     */
    public static boolean isLoginBefore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_LOGIN_STATUS, false);
    }

    /**
     * 设置登录过的标识
     *
     * @param context
     */
    public static void setPrefLoginStatus(Context context, boolean status) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes to storage on the calling thread before it returns.
        sp.edit().putBoolean(PREF_LOGIN_STATUS, status).commit();
    }


    /**
     * 保存用户信息
     *
     * @param context
     * @param user
     */
    public static void saveUserInfo(Context context, SimpleUser user) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // user must be non-null. The username and password are stored as given under fixed keys.
        editor.putString(PREF_USERNAME, user.getUsername());

        // Empty or not, the password is written as given, so an empty password replaces any
        // earlier one.
        if (StringUtils.isEmpty(user.getPassword())) {
            editor.putString(PREF_PASSWORD, user.getPassword());
        } else {
            editor.putString(PREF_PASSWORD, user.getPassword());
        }

        editor.commit();
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static SimpleUser getUserInfo(Context context) {
        SimpleUser user = new SimpleUser();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing entry reads as an empty string, so the returned user is built even when
        // nothing was ever saved.
        user.setUsername(sp.getString(PREF_USERNAME, ""));
        String password = sp.getString(PREF_PASSWORD, "");
        if (StringUtils.isEmpty(password)) {
            user.setPassword(password);
        } else {
            user.setPassword(password);
        }
        return user;
    }

    /**
     * 首页消息的时间戳
     *
     * @param context
     * @param timestamp
     */
    public static void saveHomeMessageTimeStamp(Context context, String timestamp) {
        // The application object must be an XApplication, or this cast throws.
        XApplication application = (XApplication) context.getApplicationContext();
        String prefKey = PREF_HOME_MESSAGE_TIMESTAMP;
        if (application.isLogin()) {
            // With a profile id of 42, the key becomes "pref_home_message_timestamp42".
            prefKey += application.getUserProfileId();
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(prefKey, timestamp);
        editor.commit();
    }

    /**
     * 获取首页消息时间戳
     *
     * @param context
     * @return
     */
    public static String getHomeMessageTimeStamp(Context context) {
        String result = "";
        // This getter guards against a null context and returns an empty string instead.
        if (context == null) {
            return result;
        }

        XApplication application = (XApplication) context.getApplicationContext();
        String prefKey = PREF_HOME_MESSAGE_TIMESTAMP;
        if (application.isLogin()) {
            prefKey += application.getUserProfileId();
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Gives an empty string when nothing has been saved under the key for the current login
        // state.
        result = sp.getString(prefKey, "");

        return result;
    }

    /**
     * 判读是否第一次启动
     *
     * @param context
     * @return
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean value = sp.getBoolean(PREF_FIRST_LAUNCH, true);
        return value;
    }


    /**
     * 判读是否选择过年级
     *
     * @param context
     * @return
     */
    public static boolean isSelectGrade(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Any non-empty string under "GradeIds" counts as a grade chosen. An absent key reads as
        // "", which gives false.
        String value = sp.getString("GradeIds", "");
        if (value.equals("")) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 设置已经不是第一次启动
     *
     * @param context
     */
    public static void removeFirstLaunch(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(PREF_FIRST_LAUNCH, false).commit();
    }

    /**
     * 保存消息提醒的时间戳
     *
     * @param context
     * @param timestamp
     */
    public static void saveMessageTimeStamp(Context context, String timestamp) {
        XApplication application = (XApplication) context.getApplicationContext();
        String prefKey = PREF_MESSAGE_TIMESTAMP;
        // Uses the same per-user scheme as the home timestamp but a different base key, so the two
        // timestamps are stored separately.
        if (application.isLogin()) {
            prefKey += application.getUserProfileId();
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(prefKey, timestamp);
        editor.commit();
    }

    /**
     * 获取消息提醒时间戳
     *
     * @param context
     * @return
     */
    public static String getMessageTimeStamp(Context context) {
        // Must build the key exactly as saveMessageTimeStamp does, or the saved value is not
        // found.
        XApplication application = (XApplication) context.getApplicationContext();
        String prefKey = PREF_MESSAGE_TIMESTAMP;
        if (application.isLogin()) {
            prefKey += application.getUserProfileId();
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String result = sp.getString(prefKey, "");

        return result;
    }


    /**
     * 返回消息提醒是否开启
     *
     * @param context
     * @return true 开启; false 关闭
     */
    public static boolean isPushEnable(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean result = sp.getBoolean(PREF_PUSH_ENABLE, true);
        return result;
    }


    /**
     * Writes the flag that isPushEnable reads.
     */
    public static void setPushEnable(Context context, boolean status) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(PREF_PUSH_ENABLE, status).commit();
    }
}
