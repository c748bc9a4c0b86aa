/*
 * Shows the profile of a user or an agency: a header with avatar, cover, name, gender, counts,
 * location and labels, a follow and message toolbar, and three tabbed pages. onCreate binds the
 * views, reads the profile id from the intent extras and starts either the agency request or the
 * user request. Both responses go through setUserInfo, which fills the header, adds the remark
 * menu, wires the toolbar through setTool and builds the pager once. Click handlers and
 * PageAdapter read mUserIntroduce and data, and setUserInfo sets those up only after assigning
 * both fields. Results from child screens are forwarded to the hosted fragments.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.tagview.TAGView;
import com.jude.utils.JUtils;
import com.squareup.picasso.Picasso;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.RongYunModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.UserIntroduce;
import com.brivero.app.dynamicstate_old.domain.entity.UserLabel;
import com.brivero.app.dynamicstate_old.domain.entity.WrapUserIntroduce;
import com.brivero.app.dynamicstate_old.widget.ProgressDialogTransform;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.util.StringUtils;

import java.util.List;

public class UserProfileActivity extends BeamBaseActivity {

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.text_attention)
    TextView textAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.view_link)
    LinearLayout viewLink;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.dynamic_activity_userprofile_cover)
    ImageView mCover;
    @BindView(R.id.dynamic_activity_userprofile_avatar)
    ImageView mAvatar;
    @BindView(R.id.dynamic_activity_userprofile_name)
    TextView mName;
    @BindView(R.id.dynamic_activity_userprofile_gender)
    ImageView mGender;
    @BindView(R.id.dynamic_activity_userprofile_following_num)
    TextView mFollowingNum;
    @BindView(R.id.dynamic_activity_userprofile_follower_num)
    TextView mFollowerNum;
    @BindView(R.id.dynamic_activity_userprofile_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.dynamic_activity_userprofile_pager)
    ViewPager mViewPager;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.fl_info)
    FrameLayout frameLayoutUserInfo;


    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;

    @BindView(R.id.ll_top_attention)
    View llTopAttention;
    @BindView(R.id.ll_top_fans)
    View llTopFans;

    @BindView(R.id.ll_tool)
    View llTool;


    @BindView(R.id.dynamic_activity_userprofile_labellayout)
    LinearLayout mTagContainer;

    @BindView(R.id.image_identify)
    ImageView identify;
    @BindView(R.id.text_sign)
    TextView textSign;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.ll_location)
    View llLocation;

    /**
     * Tab titles by position, shared with PageAdapter and rewritten in place with counts. For
     * example, a count of 12 turns the first entry into 动态(12).
     */
    String[] titles = new String[]{"动态", "简介", "课程"};
    PageAdapter pageAdapter;

    /**
     * Intent extra key whose presence switches loading to the agency request. The id stored under
     * it is then used like a user profile id.
     */
    public static final String AGNCY_ID = "agency_id";
    public static final String USER_PROFILE_ID = "user_profile_id";

    /**
     * Id read from whichever extra was chosen, or -1 when that extra has no long value. It is
     * compared with the logged-in user's id and used as the chat target.
     */
    private long mUserProfileId;

    /**
     * Extra payload from the response, passed unchanged to the introduction and course pages.
     */
    private String data;

    /**
     * Profile from the latest response. It stays null until setUserInfo runs.
     */
    public UserIntroduce mUserIntroduce;
    XApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity_userprofile);
        ButterKnife.bind(this);
        // Fades the info block as the app bar collapses. verticalOffset goes from 0 when expanded
        // to minus the total scroll range when collapsed. With a range of 300 and an offset of
        // -150, the alpha is 1 - 150/300 = 0.5, and a fully collapsed bar gives 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alpha = (float) (-verticalOffset);
                float total = appBarLayout.getTotalScrollRange();
                double a = 1.0f - alpha / total;
                rlInfo.setAlpha((float) a);
            }
        });
        app = (XApplication) getApplication();
        // Only hasExtra decides the branch, so an intent carrying both keys is treated as an
        // agency.
        if (getIntent().hasExtra(AGNCY_ID)) {
            mUserProfileId = getIntent().getLongExtra(AGNCY_ID, -1);
            getAgencyInfo();
        } else {
            mUserProfileId = getIntent().getLongExtra(USER_PROFILE_ID, -1);
            getUserInfo();
        }
        // Runs before any response arrives, using the intent id, so the toolbar hides at once when
        // that id is the viewer's own.
        loadUserIntroduce();


    }


    /**
     * Hides the follow and message toolbar only when the shown id equals the logged-in user's id.
     * Nothing here makes it visible again.
     */
    private void loadUserIntroduce() {
        if (app.getUserProfileId() == mUserProfileId) {
            llTool.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the agency profile behind a progress dialog titled 加载中 and hands the wrapped result to
     * setUserInfo, the same path the user request takes.
     */
    private void getAgencyInfo() {
        DynamicModel.getInstance().getAgencyInfo(mUserProfileId)
                .compose(new ProgressDialogTransform<>(this, "加载中"))
                .subscribe(o -> setUserInfo(o));
    }

    private void getUserInfo() {
        DynamicModel.getInstance().getUserIntroduce(mUserProfileId)
                .compose(new ProgressDialogTransform<>(this, "加载中"))
                .subscribe(o -> setUserInfo(o));
    }


    /**
     * Called for each profile response. Everything below reads mUserIntroduce, so it is assigned
     * before any view is updated.
     */
    final void setUserInfo(WrapUserIntroduce userIntroduce) {
        loadUserIntroduce();
        mUserIntroduce = userIntroduce.getMainData();
        data = userIntroduce.getData();
        // An empty head url falls back to the bundled default avatar. Otherwise the url goes
        // through ImageModel.getXueDouImage before loading.
        if (TextUtils.isEmpty(mUserIntroduce.getHeadUrl())) {
            Picasso.with(UserProfileActivity.this).load(R.drawable.default_head_img).into(mAvatar);
        } else {
            Picasso.with(UserProfileActivity.this).load(ImageModel.getXueDouImage(mUserIntroduce.getHeadUrl())).into(mAvatar);
        }
        // A cover loads only when it is non-empty and starts with http, showing the bg mipmap if
        // loading fails. Otherwise the cover view keeps the image it already has.
        if (!TextUtils.isEmpty(mUserIntroduce.getCoverPhoto()))
            if (mUserIntroduce.getCoverPhoto().startsWith("http"))
                Glide.with(UserProfileActivity.this).load(ImageModel.getLargeImage(mUserIntroduce.getCoverPhoto())).error(R.mipmap.bg).into(mCover);


        collapsingToolbar.setTitle(mUserIntroduce.getUserName());
        mName.setText(mUserIntroduce.getUserName());
        // Concatenating with an empty string turns the counts into text. An int passed straight to
        // setText would pick the resource-id overload.
        mFollowingNum.setText(mUserIntroduce.getAttentionNum() + "");
        mFollowerNum.setText(mUserIntroduce.getFansNum() + "");
        // Gender 0 leaves the icon unchanged, 1 selects the male icon and any other value selects
        // the female icon.
        if (mUserIntroduce.getGender() != 0)
            mGender.setImageResource(mUserIntroduce.getGender() == 1 ? R.drawable.dynamic_profile_man : R.drawable.dynamic_profile_woman);
        // The location shows the city alone or as city,area; for example, city A with area B gives
        // A,B. With no city the row becomes INVISIBLE, which keeps its space in the layout.
        if (!StringUtils.isEmpty(mUserIntroduce.getCity())) {
            String address = mUserIntroduce.getCity();
            if (!StringUtils.isEmpty(mUserIntroduce.getArea())) {
                address += ("," + mUserIntroduce.getArea());
            }
            textLocation.setText(address);
        } else {
            llLocation.setVisibility(View.INVISIBLE);
        }
        List<UserLabel> userLabels = mUserIntroduce.getLabelList();
        // The first label becomes the 签名 line. A second label is shown as a tag only when the list
        // has exactly two entries, so with three or more labels only the signature appears.
        if (userLabels.size() != 0) {
            textSign.setText("签名：" + userLabels.get(0).getLabelName());
            if (userLabels.size() == 2) {
                // Clearing the container first means repeated setUserInfo calls leave one tag
                // rather than a stack.
                mTagContainer.removeAllViews();
                TAGView tagView = new TAGView(UserProfileActivity.this);

                tagView.setBackgroundColor(getResources().getColor(R.color.talent_tag_bg));
                tagView.setRadius(JUtils.dip2px(5));
                tagView.setTextColor(getResources().getColor(R.color.talent_tag_text));
                tagView.setTextColor(Color.YELLOW);
                tagView.setTextSize(13);
                tagView.setText(userLabels.get(1).getLabelName());
                mTagContainer.addView(tagView);
            }
        }
        // The remark item appears only for another user's profile while logged in. Clearing the
        // menu first keeps repeated calls from adding duplicates.
        if (mUserIntroduce.getUserProfileId() != app.getUserProfileId() && app.isLogin()) {
            getToolbar().getMenu().clear();
            MenuItem itemRemark = getToolbar().getMenu().add("备注");

            itemRemark.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            itemRemark.setOnMenuItemClickListener(menuItem -> {
                Intent intent = new Intent(UserProfileActivity.this, RemarkActivity.class);
                intent.putExtra("id", mUserIntroduce.getUserProfileId());
                // Started for a result with Config.Code_NeedRefresh, so its return arrives in
                // onActivityResult.
                startActivityForResult(intent, Config.Code_NeedRefresh);
                return false;
            });
        }
        // setTool registers the click listeners again on each call. Each View keeps one click
        // listener, so the previous ones are replaced.
        setTool();
        // The pager is built only on the first response. Later calls update the header but keep
        // the existing pages and their arguments.
        if (pageAdapter == null) {
            if (app.isLogin()) {
                // When logged in, fetches the post and course counts and rewrites titles 0 and 2,
                // but only for non-zero counts. It then notifies the adapter so the tab strip can
                // read the new titles.
                DynamicModel.getInstance().getUserRecord(mUserIntroduce.getUserProfileId()).subscribe(userCensus -> {
                    if (userCensus.getDynamicSize() != 0)
                        titles[0] = "动态(" + userCensus.getDynamicSize() + ")";
                    if (userCensus.getCourseSize() != 0)
                        titles[2] = "课程(" + userCensus.getCourseSize() + ")";
                    pageAdapter.notifyDataSetChanged();
                });
            }
            pageAdapter = new PageAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(pageAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }

        // Check status 5 reveals the identity badge. Other values leave it as the layout set it.
        if (mUserIntroduce.getCheckStatus() == 5) {
            identify.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setTool() {
        // isAttended 0 means not followed, and any other value is shown as followed.
        if (mUserIntroduce.getIsAttended() == 0) {
            textAttention.setText("关注");
            imgAttention.setImageResource(R.drawable.attention_other);

        } else {
            imgAttention.setImageResource(R.drawable.ic_attentioned);
            textAttention.setText("已关注");
        }

        // Guests are sent to PreLoginActivity. Otherwise the current isAttended value picks follow
        // or unfollow. The labels and the flag change only in the success callback, and
        // setResult(RESULT_OK) tells the calling screen that the relation changed.
        llAttention.setOnClickListener(v -> {
            if (!app.isLogin()) {
                startActivity(new Intent(UserProfileActivity.this, PreLoginActivity.class));
            } else {
                if (mUserIntroduce.getIsAttended() == 0) {
                    // The third argument is 2 when the viewer is a student and 1 otherwise.
                    DynamicModel.getInstance().attention(mUserIntroduce.getUserProfileId(), mUserIntroduce.getUsertype(),
                            XApplication.getInstance().isStudent() ? 2 : 1)
                            .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                            .subscribe(message -> {
                                textAttention.setText("已关注");
                                imgAttention.setImageResource(R.drawable.ic_attentioned);
                                mUserIntroduce.setIsAttended(1);
                                JUtils.Toast("关注成功");
                                setResult(RESULT_OK);
                            });

                } else {
                    DynamicModel.getInstance().unattention(mUserIntroduce.getUserProfileId())
                            .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                            .subscribe(message -> {
                                imgAttention.setImageResource(R.drawable.attention_other);
                                textAttention.setText("关注");
                                mUserIntroduce.setIsAttended(0);
                                JUtils.Toast("取消成功");
                                setResult(RESULT_OK);
                            });
                }
            }
        });
        // Opens the following list (isFans false) for the shown user. llTopFans below opens the
        // same screen with isFans true.
        llTopAttention.setOnClickListener(v -> {
            if (app.isLogin()) {
                Intent intent = new Intent(UserProfileActivity.this, AttentionListActivity.class);
                intent.putExtra("isFans", false);
                intent.putExtra("userId", mUserIntroduce.getUserProfileId());
                startActivity(intent);
            } else {
                startActivity(new Intent(UserProfileActivity.this, PreLoginActivity.class));

            }

        });
        llMessage.setOnClickListener(v -> {
            if (app.isLogin()) {
                // Chats with the id taken from the intent. The chat is titled with the remark name
                // when it is non-null and with the user name otherwise.
                RongYunModel.getInstance().chatPerson(UserProfileActivity.this, mUserProfileId + "", mUserIntroduce.getRemarkName() == null ? mUserIntroduce.getUserName() : mUserIntroduce.getRemarkName());
            } else {
                startActivity(new Intent(UserProfileActivity.this, PreLoginActivity.class));

            }
        });
        llTopFans.setOnClickListener(v -> {
            if (app.isLogin()) {
                Intent intent = new Intent(UserProfileActivity.this, AttentionListActivity.class);
                intent.putExtra("isFans", true);
                intent.putExtra("userId", mUserIntroduce.getUserProfileId());
                startActivity(intent);
            } else {
                startActivity(new Intent(UserProfileActivity.this, PreLoginActivity.class));
            }
        });
        // Cover and avatar become editable only on the viewer's own profile. Both open
        // PhotoChangeActivity with request code 10086 and differ in isAvatar. The avatar case
        // passes the resolved head url under the coverPhoto key.
        if (app.getUserProfileId() == mUserIntroduce.getUserProfileId()) {
            mCover.setOnClickListener(v -> {
                Intent intent = new Intent(UserProfileActivity.this, PhotoChangeActivity.class);
                intent.putExtra("isAvatar", false);
                intent.putExtra("coverPhoto", mUserIntroduce.getCoverPhoto());
                startActivityForResult(intent, 10086);
            });
            mAvatar.setOnClickListener(v -> {
                Intent intent = new Intent(UserProfileActivity.this, PhotoChangeActivity.class);
                intent.putExtra("isAvatar", true);
                intent.putExtra("coverPhoto", ImageModel.getXueDouImage(mUserIntroduce.getHeadUrl()));
                startActivityForResult(intent, 10086);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result to every fragment in the manager's list, skipping null entries, so
        // pages that started activities of their own still receive it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }
        // On success this re-applies the own-profile check. It does not request the profile again.
        if (resultCode == RESULT_OK) loadUserIntroduce();
    }


    /**
     * Serves three pages whose count and titles come from titles. The state adapter creates pages
     * on demand, and each page reads mUserIntroduce and data when it is created.
     */
    private class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            Fragment fragment = null;
            // Positions 0, 1 and 2 follow the order of titles. getCount keeps requested positions
            // within that range.
            switch (arg0) {
                case 0: // 动态
                    fragment = UserDynamicFragment.newInstance(mUserIntroduce.getUserProfileId());
                    break;
                case 1: // 简介
                    fragment = IntroduceFragment.newInstance(mUserIntroduce, data);
                    break;
                case 2: // 课程
                    fragment = UserCourseFragment.newInstance(mUserIntroduce.getUserProfileId(), mUserIntroduce.getIntroduce(), data);
                    break;
            }

            return fragment;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

}
