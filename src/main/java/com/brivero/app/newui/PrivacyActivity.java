/*
 * Privacy settings screen with three switches for nickname, true name and account number, each
 * stored as a boolean in preferences. initData and every tap reload the switch states from
 * preferences and redraw the icons, and a tap then sends the toggled status to a per-field URL
 * through UserSecretUpDataTask. The reply goes to a per-request handler that restores that
 * request's tag, value and image into shared fields before delegating to upDataHandler. On success
 * upDataHandler flips the icon and saves the new state; on failure nothing is saved and the stored
 * state stays as it was.
 */
package com.brivero.app.newui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.newui.zutils.ZPreferenceUtils;
import com.brivero.app.ui.task.UserSecretUpDataTask;

import java.util.HashMap;

/**
 * 隐私
 */
public class PrivacyActivity extends BaseUiActivity implements View.OnClickListener {

    @BindView(R.id.privacy_nickname_img)
    ImageView privacy_nickname_img;
    @BindView(R.id.privacy_true_name_img)
    ImageView privacy_true_name_img;
    @BindView(R.id.privacy_account_num_img)
    ImageView privacy_account_num_img;


    /**
     * Each flag mirrors the stored preference and is refreshed by initBtnState; true shows
     * btn_switch_p.
     */
    private boolean isNickNameChecked = false;//默认不保护 =====nickName
    private boolean isTrueNameChecked = false;//默认不保护======realname
    private boolean isAccountNumChecked = false;//默认不保护==========usercode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        initBtnState();
    }

    @Override
    protected void initListener() {
        privacy_nickname_img.setOnClickListener(this);
        privacy_true_name_img.setOnClickListener(this);
        privacy_account_num_img.setOnClickListener(this);
    }

    private String getStatu(boolean b) {
        // Maps the requested state to the status parameter: true becomes "1", false becomes "0".
        return b ? "1":"0";
    }
    /**
     * These fields carry the tapped switch to upDataHandler; each request restores its own values
     * into them before its reply is handled.
     */
    String tag;
    boolean value;
    ImageView swtch;
    @Override
    public void onClick(View v) {
        // Reloading first makes the value sent below the inverse of the stored state, not of a
        // possibly stale field.
        initBtnState();
        String url = "";
        String key = "status";
        String pramer = "";
        switch (v.getId()) {
            case R.id.privacy_nickname_img:
                url = "/v1/app/usersecret/update_nickname_status";
                // The request asks for the opposite of the current state; with the nickname
                // currently unprotected (false), pramer is "1".
                pramer = getStatu(!isNickNameChecked);
                tag = "pref_nickname";
                value = isNickNameChecked;
                swtch = privacy_nickname_img;
                break;

            case R.id.privacy_true_name_img:
                url = "/v1/app/usersecret/update_realname_status";
                pramer = getStatu(!isTrueNameChecked);
                tag = "pref_true_name";
                value = isTrueNameChecked;
                swtch = privacy_true_name_img;
                break;
            case R.id.privacy_account_num_img:
                url = "/v1/app/usersecret/update_usercode_status";
                pramer = getStatu(!isAccountNumChecked);
                tag = "pref_account_num";
                value = isAccountNumChecked;
                swtch = privacy_account_num_img;
                break;
            // An unknown id leaves url and pramer empty and keeps the previous tag, value and
            // swtch, and the request is still sent.
            default:
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("key", key);
        map.put("pramer", pramer);
        // Copies are taken now so the callback for this request restores them even if another tap
        // overwrites the shared fields before the reply arrives.
        final String pendingTag = tag;
        final boolean pendingValue = value;
        final ImageView pendingSwtch = swtch;
        Handler requestHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                tag = pendingTag;
                value = pendingValue;
                swtch = pendingSwtch;
                // Delegates only after restoring, so saveEdit in upDataHandler sees this request's
                // values.
                upDataHandler.handleMessage(msg);
                return true;
            }
        });
        UserSecretUpDataTask upDataTask = new UserSecretUpDataTask(this, requestHandler);
        addTask(upDataTask);
        upDataTask.execute(map);
    }
    private Handler upDataHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                getMyApp().makeToast("开关成功");
                // value is the state before the tap, so saveEdit stores its negation, which is the
                // state that was just sent.
                saveEdit(tag, value, swtch);
            } else {
                // Falls back to a fixed message when the reply carries no errMessage.
                String str = msg.getData().getString("errMessage");
                if (str == null) str = "开关不成功";
                getMyApp().makeToast(str);
            }
        }
    };

    private void saveEdit(String spTag, boolean value, ImageView swtch) {
            // b is the new state: with value false, b is true, the icon becomes btn_switch_p and
            // true is saved under spTag.
            boolean b = !value;
            if (b){
                swtch.setImageResource(R.mipmap.btn_switch_p);
            }else {
                swtch.setImageResource(R.mipmap.btn_switch_c);
            }
        ZPreferenceUtils.saveSwitchBtnState(this, spTag, b);
    }

    private void initBtnState() {
        isNickNameChecked = ZPreferenceUtils.getSwitchBtnState(this, "pref_nickname");
        if (isNickNameChecked){
            privacy_nickname_img.setImageResource(R.mipmap.btn_switch_p);
        }else {
            privacy_nickname_img.setImageResource(R.mipmap.btn_switch_c);
        }
        isTrueNameChecked = ZPreferenceUtils.getSwitchBtnState(this, "pref_true_name");
        if (isTrueNameChecked){
            privacy_true_name_img.setImageResource(R.mipmap.btn_switch_p);
        }else {
            privacy_true_name_img.setImageResource(R.mipmap.btn_switch_c);
        }
        isAccountNumChecked = ZPreferenceUtils.getSwitchBtnState(this, "pref_account_num");
        if (isAccountNumChecked){
            privacy_account_num_img.setImageResource(R.mipmap.btn_switch_p);
        }else {
            privacy_account_num_img.setImageResource(R.mipmap.btn_switch_c);
        }
    }

}
