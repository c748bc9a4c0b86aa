/*
 * Runs the user profile screen: a header with name, gender, certification label and portrait;
 * activity counts; order badges; a grid of linked children; and taps that open many other screens.
 * Each onStart launches three background tasks, for profile, counts and students. Their results
 * come back as Messages to the three Handler fields, which update the bound views. The profile
 * result is kept in profile, and several tap targets do nothing until it is set. The message icon
 * is switched by two sources: the unread-count subscription opened in onViewCreated and closed in
 * onDestroy, and the push message handler.
 */
package com.brivero.app.newui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.user.UserCensus;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.bumptech.glide.Glide;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.data.RongYunModel;
import com.brivero.app.dynamicstate_old.module.guide.ClazzActivity;
import com.brivero.app.dynamicstate_old.module.user.AttentionListActivity;
import com.brivero.app.dynamicstate_old.module.user.UserDynamicListActivity;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.RelatedParentActivity;
import com.brivero.app.newui.SettingActivity;
import com.brivero.app.newui.UserAgencyListActivity;
import com.brivero.app.newui.adapter.ChildsGridViewAdapter;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.ui.AddNewStudentActivity;
import com.brivero.app.ui.CartActivity;
import com.brivero.app.ui.CourseListActivity;
import com.brivero.app.ui.FeedbackActivity;
import com.brivero.app.ui.task.StudentListTask;
import com.brivero.app.ui.task.UserCensusTask;
import com.brivero.app.ui.task.UserProfileTask;
import com.brivero.app.ui.user.CouponsActivity;
import com.brivero.app.ui.user.FavoriteActivity;
import com.brivero.app.ui.user.OrdersActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The fragment is its own click and grid-item listener. onClick is registered in initListener and
 * sorts clicks by view id.
 */
public class ProfileFragment extends BaseUiFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.profile_message_img) ImageView profile_message_img;
    @BindView(R.id.profile_setting_img) ImageView profile_setting_img;
    @BindView(R.id.profile_head_rl) RelativeLayout profile_head_rl;
    @BindView(R.id.profile_dynamic_state_ll) LinearLayout profile_dynamic_state_ll;
    @BindView(R.id.profile_dynamic_state_tv) TextView profile_dynamic_state_tv;
    @BindView(R.id.profile_attention_ll) LinearLayout profile_attention_ll;
    @BindView(R.id.profile_attention_tv) TextView profile_attention_tv;
    @BindView(R.id.profile_fans_ll) LinearLayout profile_fans_ll;
    @BindView(R.id.profile_fans_tv) TextView profile_fans_tv;
    @BindView(R.id.profile_course_ll) LinearLayout profile_course_ll;
    @BindView(R.id.profile_course_tv) TextView profile_course_tv;
    @BindView(R.id.profile_order_ll) LinearLayout profile_order_ll;
    @BindView(R.id.profile_wait_payment_ll) LinearLayout profile_wait_payment_ll;
    @BindView(R.id.profile_over_payment_ll) LinearLayout profile_over_payment_ll;
    @BindView(R.id.payed_order_count_tv) TextView payed_order_count_tv;
    @BindView(R.id.payed_order_count_rl) RelativeLayout payed_order_count_rl;
    @BindView(R.id.profile_wait_evaluate_ll) LinearLayout profile_wait_evaluate_ll;
    @BindView(R.id.profile_shopping_ll) LinearLayout profile_shopping_ll;
    @BindView(R.id.profile_fav_ll) LinearLayout profile_fav_ll;
    @BindView(R.id.profile_prefer_ll) LinearLayout profile_prefer_ll;
    @BindView(R.id.profile_feedback_ll) LinearLayout profile_feedback_ll;
    @BindView(R.id.childs_gv) GridView child_gv;
    /**
     * Backing list for the child grid. It is created in initData and refilled in place by the
     * student handler, so the adapter and onItemClick see the same list object.
     */
    List<UserProfileWithOther> data;

    /**
     * Created with no data in initData. It is attached to the grid only after the first non-empty
     * student result.
     */
    ChildsGridViewAdapter adapter;
    @BindView(R.id.unpayed_order_count_tv) TextView unpayed_order_count_tv;

    @BindView(R.id.user_gender_iv) ImageView user_gender_iv;
    @BindView(R.id.user_ico_cv) CircleImageView user_ico_cv;
    @BindView(R.id.user_name_tv) TextView user_name_tv;
    @BindView(R.id.agency_lable) TextView agency_lable;

    @BindView(R.id.related_student_rl) RelativeLayout related_student_rl;
    @BindView(R.id.studyinfor_rl) RelativeLayout studyinfor_rl;

    @BindView(R.id.changestate_rl) RelativeLayout changestate_rl;
    @BindView(R.id.scrollview) ScrollView scrollview;

    /**
     * Last counts result. The census handler stores it, including a null result.
     */
    private UserCensus userCensus;

    /**
     * Starts empty and takes the profile's value each time the header is refreshed.
     */
    private String xuedouId = "";
    /**
     * Set by the profile handler. It stays null until the first result and is reset to null if a
     * result carries no detail.
     */
    UserProfileWithOther profile;
    /**
     * Handle for the unread-count registration. It is released in onDestroy.
     */
    Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback receives the current unread count and picks between the two message icons.
        // It touches profile_message_img, so it relies on the views being bound by now.
        subscription = RongYunModel.getInstance()
                .registerNotifyCount(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // For example, a count of 3 shows the btn_profile_message1 image, and 0 or a
                // negative count shows btn_profile_message.
                if (integer > 0) {
                    profile_message_img.setImageResource(R.mipmap.btn_profile_message1);
                }else{
                    profile_message_img.setImageResource(R.mipmap.btn_profile_message);
                }
            }
        });

        // Registered once per view creation. It sets the handler on the PushAgent instance for the
        // activity.
        registerUmengMessage();
    }

    private void registerUmengMessage() {
        // The handler replaces whatever message handler the PushAgent had before.
        PushAgent.getInstance(getActivity()).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // Any notification message switches to the btn_profile_message1 icon. The default
                // handling then still runs.
                profile_message_img.setImageResource(R.mipmap.btn_profile_message1);

                super.dealWithNotificationMessage(context, uMessage);

            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                // Custom messages get only the default handling and do not change the icon.
                super.dealWithCustomMessage(context, uMessage);

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // All three fetches run on every start, so returning to the screen reloads the header, the
        // counts and the child grid.
        retrieveUserProfile();
        //获取用户统计信息
        getStat();
        // The student handler uses data and adapter, so initData must have run before this result
        // arrives.
        getChild();
    }

    @Override
    public void onResume() {
        // Every resume scrolls back to the top, even when only the activity was paused.
        super.onResume();
        //滑动到顶部
        scrollview.fullScroll(View.FOCUS_UP);
    }

    private void retrieveUserProfile() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise. Unlike the other two tasks, this one is not passed to addTask.
        getMyAct().runOnUiThread(new Runnable() {
            public void run() {
                UserProfileTask userProfileTask = new UserProfileTask(getMyAct(), userprofileHandler);
                userProfileTask.execute();
            }
        });
    }

    private void setPortrait(String portraitUrl) {
        // The photo path goes into the name query parameter. A null path is formatted as the text
        // null.
        String url = String.format("%s%s?name=%s", "http://learning.example/portal/", "imagedelivery", portraitUrl);
        // Glide center-crops the image into the circular view and shows def_user_ico if the load
        // fails.
        Glide.with(this).load(url).centerCrop().error(R.mipmap.def_user_ico).into(user_ico_cv);
    }

    private void updataViewInfor() {
        if(profile !=null){
            // A non-empty nickname wins and is shown trimmed. Otherwise the untrimmed real name is
            // shown. Either value is also saved under key Name in the UserName preferences.
            if(!TextUtils.isEmpty(profile.getNickName())){
                user_name_tv.setText(profile.getNickName().trim());
                SharedPreferences.Editor sp=getActivity().getSharedPreferences("UserName", Context.MODE_PRIVATE).edit();
                sp.putString("Name", profile.getNickName().trim());
                // commit writes synchronously on the calling thread.
                sp.commit();
            }else{
                user_name_tv.setText(profile.getName());
                SharedPreferences.Editor sp=getActivity().getSharedPreferences("UserName", Context.MODE_PRIVATE).edit();
                sp.putString("Name", profile.getName());
                sp.commit();
            }
            // A null gender hides the icon, and 1 or 2 picks the male or female image. Other
            // values leave the icon as it was.
            if(null==profile.getGender()){
                user_gender_iv.setVisibility(View.GONE);
            }else if(1==profile.getGender()){
                user_gender_iv.setImageResource(R.mipmap.btn_profile_sex_m);
            }else if(2==profile.getGender()){
                user_gender_iv.setImageResource(R.mipmap.btn_profile_sex_w);
            }

            // Only the strings 1 and 0 change the certification label's visibility. Any other
            // value leaves it as it was.
            if("1".equals(profile.getIsAuthent())){
                agency_lable.setVisibility(View.VISIBLE);
            }else if("0".equals(profile.getIsAuthent())){
                agency_lable.setVisibility(View.GONE);
            }

            xuedouId = profile.getXuedouId();
            String portrait = profile.getPhotoPath();
            setPortrait(portrait);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that built the fragment. what equal to 0 means success.
     */
    private Handler userprofileHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {//success
                UserDetailMessage ud = (UserDetailMessage) msg.getData().getSerializable("profile");
                // The field is assigned before the null check. A reply without detail therefore
                // clears the previous profile, and the header taps stop working until a later
                // success.
                profile = ud.getUserDetail();
                if (profile != null) {
                    // Only a non-null profile is shared with the application object and drawn into
                    // the header.
                    getApp().setProfile(profile);
                    updataViewInfor();
                }

            } else {//error
                // Without an errMessage string, the fixed fallback text is shown instead.
                String message = msg.getData().getString("errMessage");
                if (message == null) {
                    message = "没获取到用户信息";
                }
                getApp().makeToast(message);
            }
        }

        ;
    };

    /**
     * On success, msg.obj holds the counts. A non-zero what only hides the loading dialog, and the
     * views keep their previous values.
     */
    private Handler censusTaskHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {//success
                userCensus = (UserCensus) msg.obj;
                if(userCensus!=null){
                    // The four counters are updated only for values of zero or more. A negative
                    // value leaves the previous text in place.
                    if(userCensus.getDynamicSize() >= 0){
                        profile_dynamic_state_tv.setText(""+userCensus.getDynamicSize());
                    }
                    if(userCensus.getFollowSize() >= 0){
                        profile_attention_tv.setText(""+userCensus.getFollowSize());
                    }
                    if(userCensus.getFansSize() >= 0){
                        profile_fans_tv.setText(""+userCensus.getFansSize());
                    }
                    if(userCensus.getCourseSize() >= 0){
                        profile_course_tv.setText(""+userCensus.getCourseSize());
                    }
                    // The unpaid badge appears only for a positive count. For example, 3 shows the
                    // badge with 3, and 0 hides it. This hides the TextView itself, while the paid
                    // count below hides its container.
                    if(userCensus.getToPaySize() > 0){
                        unpayed_order_count_tv.setText(""+userCensus.getToPaySize());
                        unpayed_order_count_tv.setVisibility(View.VISIBLE);
                    }else{
                        unpayed_order_count_tv.setVisibility(View.GONE);
                    }

                    if(userCensus.getSuccessSize() > 0){
                        payed_order_count_tv.setText(""+userCensus.getSuccessSize());
                        payed_order_count_rl.setVisibility(View.VISIBLE);
                    }else{
                        payed_order_count_rl.setVisibility(View.GONE);
                    }
                }

            }
        }
    };


    /**
     * The students arrive as a serialized array under key students.
     */
    private Handler getstudentHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            if (msg.what == 0) {//success
                UserProfileWithOther[] arr = (UserProfileWithOther[]) msg.getData().getSerializable("students");
                // A null or empty array changes nothing, so the grid keeps its earlier children or
                // stays without an adapter.
                if (arr != null && arr.length > 0) {
                    data.clear();
                    data.addAll(Arrays.asList(arr));
                    adapter.setData(data);
                    child_gv.setAdapter(adapter);
                }
            } else {
                getApp().makeToast("网络获取失败");
            }
        }
    };


    @Override
    protected void initData() {
        // The adapter starts with no list. It receives data only in the student handler.
        adapter = new ChildsGridViewAdapter(getActivity(), null);
        data = new ArrayList<UserProfileWithOther>();
    }

    private void getChild() {
        StudentListTask getstudent = new StudentListTask(getActivity(), getstudentHandler);
        // addTask registers the task with the activity before it starts.
        getMyAct().addTask(getstudent);
        getstudent.execute();
    }

    private void getStat() {
        // Uses the same register-then-execute order as getChild.
        UserCensusTask censusTask = new UserCensusTask(getMyAct(), censusTaskHandler);
        getMyAct().addTask(censusTask);
        censusTask.execute();
    }

    @Override
    protected void initListener() {
        profile_message_img.setOnClickListener(this);
        profile_setting_img.setOnClickListener(this);
        profile_head_rl.setOnClickListener(this);
        profile_dynamic_state_ll.setOnClickListener(this);
        profile_attention_ll.setOnClickListener(this);
        profile_fans_ll.setOnClickListener(this);
        profile_course_ll.setOnClickListener(this);
        profile_order_ll.setOnClickListener(this);
        profile_wait_payment_ll.setOnClickListener(this);
        profile_over_payment_ll.setOnClickListener(this);
        profile_wait_evaluate_ll.setOnClickListener(this);
        profile_shopping_ll.setOnClickListener(this);
        profile_fav_ll.setOnClickListener(this);
        profile_prefer_ll.setOnClickListener(this);
        profile_feedback_ll.setOnClickListener(this);
        child_gv.setOnItemClickListener(this);
        changestate_rl.setOnClickListener(this);
        related_student_rl.setOnClickListener(this);
        studyinfor_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every tap target goes through this check. While logged out, any tap opens
        // PreLoginActivity instead of its target. Grid item taps go through onItemClick and are
        // not checked.
        if (!getApp().isLogin()) {
            startActivity(new Intent(getContext(), PreLoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.profile_message_img://消息
                    profile_message_img.setImageResource(R.mipmap.btn_profile_message);
                    RongYunModel.getInstance().chatList(getContext());
                    break;
                case R.id.profile_setting_img://设置
                    Intent intent=new Intent(getActivity(),SettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.profile_head_rl://个人资料
                    // The four user-specific screens need profile's id. While profile is null,
                    // their taps do nothing.
                    if (profile != null) {
                        intent = new Intent(getContext(), UserProfileActivity.class);
                        intent.putExtra("user_profile_id", profile.getId());
                        startActivity(intent);
                    }
                    break;
                case R.id.profile_dynamic_state_ll://动态
                    if (profile != null) {
                        Intent dynamicIntent = new Intent(getContext(), UserDynamicListActivity.class);
                        dynamicIntent.putExtra("id", profile.getId());
                        startActivity(dynamicIntent);
                    }
                    break;
                case R.id.profile_attention_ll://关注
                    if (profile != null) {
                        Intent attentionIntent = new Intent(getContext(), AttentionListActivity.class);
                        // The same list screen serves both the following and the fans lists. The
                        // isFans flag selects which one is shown.
                        attentionIntent.putExtra("isFans", false);
                        attentionIntent.putExtra("userId", profile.getId());
                        startActivity(attentionIntent);
                    }
                    break;
                case R.id.profile_fans_ll://粉丝
                    if (profile != null) {
                        Intent fansIntent = new Intent(getContext(), AttentionListActivity.class);
                        fansIntent.putExtra("isFans", true);
                        fansIntent.putExtra("userId", profile.getId());
                        startActivity(fansIntent);
                    }
                    break;
                case R.id.profile_course_ll://已选课程
                    intent=new Intent(getContext(),CourseListActivity.class);
                    intent.putExtra("mode","mycourselist");
                    startActivity(intent);
                    break;
                case R.id.profile_order_ll:
                    intent=new Intent(getContext(),OrdersActivity.class);
                    startActivity(intent);
                    break;
                case R.id.profile_wait_payment_ll:
                    intent=new Intent(getContext(),OrdersActivity.class);
                    // OrdersActivity receives orderstate 2 here and 0 for the completed entry
                    // below. With no extra, it opens unfiltered.
                    intent.putExtra("orderstate",2);
                    startActivity(intent);
                    break;
                case R.id.profile_over_payment_ll:
                    intent=new Intent(getContext(),OrdersActivity.class);
                    intent.putExtra("orderstate",0);
                    startActivity(intent);
                    break;
                case R.id.profile_shopping_ll://购物车
                    intent=new Intent(getContext(),CartActivity.class);
                    startActivity(intent);
                    break;
                case R.id.profile_fav_ll://收藏
                    intent=new Intent(getContext(),FavoriteActivity.class);
                    startActivity(intent);
                    break;
                case R.id.profile_prefer_ll://优惠券
                    intent=new Intent(getContext(),CouponsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.profile_feedback_ll://意见反馈
                    intent=new Intent(getContext(),FeedbackActivity.class);
                    startActivity(intent);
                    break;
                // Opens ClazzActivity with isLogin set to true. At this point the login check
                // above has already passed.
                case R.id.changestate_rl://兑换班级
                    intent=new Intent(getContext(),ClazzActivity.class);
                    intent.putExtra("isLogin",true);
                    startActivity(intent);
                    break;
                case R.id.studyinfor_rl://机构信息
                    intent=new Intent(getMyAct(),UserAgencyListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.related_student_rl://我的学生
                    intent=new Intent(getMyAct(),RelatedParentActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the cell after the last child is the "add child" entry
        if (position == data.size()) {
            // Opens the screen that adds a new student.
            getApp().makeToast("添加孩子");
            startActivity(new Intent(getActivity(), AddNewStudentActivity.class));
        } else {
            // Positions below data.size() index straight into data, so the grid order must match
            // the list order.
            getApp().makeToast(data.get(position).getName());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until onViewCreated has run. The check avoids a crash if the fragment is destroyed
        // before its view was created.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
