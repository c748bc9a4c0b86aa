/*
 * Stores on/off switch states for message and privacy settings as booleans in the app's default
 * SharedPreferences, keyed by the PREF_ constants. saveUserSecret copies a server-side UserSecret
 * into those same keys, so the settings screen reads back what the server returned.
 */
package com.brivero.app.newui.zutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvovo.edu.ucenter.models.user.UserSecret;

public class ZPreferenceUtils {

    // 消息设置中各个开关的keys
    public static final String PREF_NICKNAME ="pref_nickname" ;
    public static final String PREF_TRUE_NAME ="pref_true_name" ;
    public static final String PREF_ACCOUNT_NUM ="pref_account_num" ;
    public static final String PREF_COMMENT ="pref_comment" ;
    public static final String PREF_PRAISE ="pref_praise" ;
    public static final String PREF_FANS ="pref_fans" ;
    public static final String PREF_SYSTEM ="pref_system" ;
    public static final String PREF_SCHEDULE ="pref_schedule" ;
    /**
     * 获得消息设置中各个按钮的状态
     * @param state 保存各个按钮的状态的key
     */
    public static   boolean getSwitchBtnState(Context context,String state)  {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields true, so every switch reads as on until something is saved.
        return  sp.getBoolean(state, true);
    }

    /**
     * 记录各个switch的状态
     * @param state 要保存的状态
     * @param path  保存状态的key
     */
    public static  void  saveSwitchBtnState(Context context,String path,boolean state){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor =  sp.edit();
        editor.putBoolean(path, state);
        // commit writes synchronously and returns whether it succeeded; that result is not used
        // here.
        editor.commit();
    }

    public static   void  saveUserSecret (Context context,UserSecret userSecret){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor =  sp.edit();
        // All eight keys go through one editor, so the single commit below writes them together.
        editor.putBoolean(PREF_NICKNAME, getState(userSecret.getNickname())) ;
        editor.putBoolean(PREF_TRUE_NAME, getState(userSecret.getRealname()) );
        editor.putBoolean(PREF_ACCOUNT_NUM, getState(userSecret.getUsercode()) );
        editor.putBoolean(PREF_COMMENT, getState(userSecret.getBecommented() ));
        editor.putBoolean(PREF_PRAISE, getState(userSecret.getBeliked()));
        editor.putBoolean(PREF_FANS, getState(userSecret.getBeattentioned()));
        editor.putBoolean(PREF_SYSTEM, getState(userSecret.getSystemnotice()) );
        editor.putBoolean(PREF_SCHEDULE, getState(userSecret.getCourses()) );
        editor.commit();
    }

    private static boolean  getState(Integer state){
        // Only the value 1 maps to true; 0 or any other number maps to false, and a null Integer
        // throws NullPointerException when unboxed, so each getter must return a value.
        return state == 1 ? true : false;
    }
}
