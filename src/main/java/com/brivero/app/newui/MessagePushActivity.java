/*
 * Five on/off switches, each tied to its own status-update endpoint. Each switch's state is stored
 * locally under a "pref_" key, and initBtnState loads all five into flags and sets their images. A
 * click re-reads the stored states, picks the endpoint for the tapped switch, and runs
 * UserSecretUpDataTask with the url, the key "status" and the negated state. Only a successful
 * reply makes saveEdit flip that switch's image and store the new state, so local state changes
 * only after the server accepts. The tapped switch's key, old state and view ride along with each
 * request in its own Handler.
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

public class MessagePushActivity extends BaseUiActivity implements View.OnClickListener {


    @BindView(R.id.message_push_comment_img)
    ImageView message_push_comment_img;
    @BindView(R.id.message_push_praise_img)
    ImageView message_push_praise_img;
    @BindView(R.id.message_push_fans_img)
    ImageView message_push_fans_img;
    @BindView(R.id.message_push_system_img)
    ImageView message_push_system_img;
    @BindView(R.id.message_push_schedule_img)
    ImageView message_push_schedule_img;


    /**
     * Mirror the stored states; initBtnState refreshes them, including at the start of every
     * click.
     */
    private boolean isFansChecked=false;
    private boolean isCommentChecked=false;
    private boolean isPraiseChecked=false;
    private boolean isSystemChecked=false;
    private boolean isScheduleChecked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
    }

    public void onBackBtnClick(View v) {
        this.finish();
    }


    @Override
    protected void initData() {
        initBtnState();
    }

    @Override
    protected void initListener() {
        message_push_comment_img.setOnClickListener(this);
        message_push_praise_img.setOnClickListener(this);
        message_push_fans_img.setOnClickListener(this);
        message_push_system_img.setOnClickListener(this);
        message_push_schedule_img.setOnClickListener(this);
    }




    private String getStatu(boolean b) {
        return b?"1":"0";


    }

    @Override
    public void onClick(View view) {
        // Re-reads the stored states first, so the negated value sent is based on what was last
        // saved.
        initBtnState();
        String url="";
        String key="status";
        String pramer="";
        switch (view.getId()) {
            case R.id.message_push_comment_img:
                url="/v1/app/usersecret/update_becommented_status";
                // getStatu maps true to "1" and false to "0"; each switch sends the negated stored
                // state, the one it is switched to.
                pramer=getStatu(!isCommentChecked);

                // The switch being changed is parked in fields for the handler. Each request
                // restores its own values into them before its reply is handled.
                tag = "pref_comment";
                value = isCommentChecked;
                swtch = message_push_comment_img;
                break;
            case R.id.message_push_praise_img:
                url="/v1/app/usersecret/update_beliked_status";
                pramer = getStatu(!isPraiseChecked);
                tag = "pref_praise";
                value = isPraiseChecked;
                swtch = message_push_praise_img;
                break;
            case R.id.message_push_fans_img:
                url="/v1/app/usersecret/update_beattentioned_status";
                pramer=getStatu(!isFansChecked);

                tag = "pref_fans";
                value = isFansChecked;
                swtch = message_push_fans_img;
                break;
            case R.id.message_push_system_img:
                url="/v1/app/usersecret/update_systemnotice_status";
                pramer=getStatu(!isSystemChecked);
                tag = "pref_system";
                value = isSystemChecked;
                swtch = message_push_system_img;
                break;
            case R.id.message_push_schedule_img:
                url="/v1/app/usersecret/update_courses_status";
                pramer=getStatu(!isScheduleChecked);
                tag = "pref_schedule";
                value = isScheduleChecked;
                swtch = message_push_schedule_img;
                break;
        }
        // The task receives the endpoint path, the parameter name and its value under the keys
        // "url", "key" and "pramer".
        HashMap<String,String> map=new HashMap<>();
        map.put("url",url);
        map.put("key",key);
        map.put("pramer",pramer);
        final String pendingTag = tag;
        final boolean pendingValue = value;
        final ImageView pendingSwtch = swtch;
        // Created in onClick on the main thread; it forwards the reply straight to upDataHandler
        // and returns true to mark the message handled.
        Handler requestHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                tag = pendingTag;
                value = pendingValue;
                swtch = pendingSwtch;
                upDataHandler.handleMessage(msg);
                return true;
            }
        });
        UserSecretUpDataTask upDataTask=new UserSecretUpDataTask(this,requestHandler);
        addTask(upDataTask);
        upDataTask.execute(map);
    }

    /**
     * Read by upDataHandler when a reply is handled; each request's Handler sets them just before
     * that.
     */
    String tag;
    boolean value;
    ImageView swtch;
    /**
     * 处理数据回调
     */
    private Handler upDataHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 means success; anything else is reported as a failure toast.
            if (msg.what == 0) {
                getMyApp().makeToast("开关成功");
                saveEdit(tag, value, swtch);
            } else {
                String errMessage=msg.getData().getString("errMessage");
                // Falls back to a generic failure text when the reply carries no error message.
                if (errMessage == null) errMessage="开关不成功";
                getMyApp().makeToast(errMessage);
            }
        }
    };

    /**
     * value is the state before the click, and the new state is its negation: a comment switch
     * stored as false sends "1", and on success it shows btn_switch_p and saves true under
     * "pref_comment".
     */
    private void saveEdit(String spTag, boolean value, ImageView swtch) {
        boolean newState;
        if (!value) {
            newState = true;
        } else {
            newState = false;
        }
        if (newState) {
            swtch.setImageResource(R.mipmap.btn_switch_p);
        } else {
            swtch.setImageResource(R.mipmap.btn_switch_c);
        }
        ZPreferenceUtils.saveSwitchBtnState(this, spTag, newState);
    }


    /**
     * Each switch shows btn_switch_p when its stored state is true and btn_switch_c otherwise.
     */
    private void initBtnState() {
        isCommentChecked = ZPreferenceUtils.getSwitchBtnState(this,"pref_comment");
        if (isCommentChecked) {
            message_push_comment_img.setImageResource(R.mipmap.btn_switch_p);
        } else {
            message_push_comment_img.setImageResource(R.mipmap.btn_switch_c);
        }
        isPraiseChecked = ZPreferenceUtils.getSwitchBtnState(this,"pref_praise");
        if (isPraiseChecked) {
            message_push_praise_img.setImageResource(R.mipmap.btn_switch_p);
        } else {
            message_push_praise_img.setImageResource(R.mipmap.btn_switch_c);
        }
        isFansChecked = ZPreferenceUtils.getSwitchBtnState(this,"pref_fans");
        if (isFansChecked) {
            message_push_fans_img.setImageResource(R.mipmap.btn_switch_p);
        } else {
            message_push_fans_img.setImageResource(R.mipmap.btn_switch_c);
        }
        isSystemChecked= ZPreferenceUtils.getSwitchBtnState(this,"pref_system");
        if (isSystemChecked) {

            message_push_system_img.setImageResource(R.mipmap.btn_switch_p);
        } else {
            message_push_system_img.setImageResource(R.mipmap.btn_switch_c);
        }
        isScheduleChecked = ZPreferenceUtils.getSwitchBtnState(this,"pref_schedule");
        if (isScheduleChecked) {

            message_push_schedule_img.setImageResource(R.mipmap.btn_switch_p);

        } else {

            message_push_schedule_img.setImageResource(R.mipmap.btn_switch_c);
        }
    }




}
