package com.brivero.app.dynamicstate_old.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.RongYunModel;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.MessageEvent;
import com.brivero.app.dynamicstate_old.module.discovery.DiscoverFragment;
import com.brivero.app.dynamicstate_old.module.discovery.search.SearchActivity;
import com.brivero.app.dynamicstate_old.module.follow.FollowFragment;
import com.brivero.app.dynamicstate_old.module.follow.NewDynamicActivity;
import com.brivero.app.dynamicstate_old.module.recommend.RecommendFragment;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.base.BaseUiFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Feed host screen: three tabs plus the message, write and search buttons in the top bar.
 */
public class DynamicStateFragment extends BaseUiFragment {
  private static final String EXPLORER = "发现";
  private static final String FOLLOWS = "关注";
  private static final String RECOMMEND = "推荐";

  public static final String EVENT_GO_TO_DISCOVER = "goToDiscover";

  @BindView(R.id.dynamic_topbar_msg) ImageView dynamicTopbarMsg;
  @BindView(R.id.dynamic_write) ImageView dynamicWrite;
  @BindView(R.id.dynamic_tablayout) TabLayout mTabLayout;
  @BindView(R.id.dynamic_viewpager) ViewPager mViewPager;
  @BindView(R.id.title_search_iv) RelativeLayout titleSearchIv;

  Subscription subscription;

  /**
   * Guests go to login with no result expected; logged-in users open the editor under
   * Code_NeedRefresh so the result comes back through onActivityResult.
   */
  @OnClick(R.id.dynamic_write)
  public void writeNewDynamic(View v) {
    XApplication application = (XApplication) getActivity().getApplication();
    if (!application.isLogin()) {
      startActivity(new Intent(getActivity(), PreLoginActivity.class));
    } else {
      Intent intent = new Intent(getActivity(), NewDynamicActivity.class);
      startActivityForResult(intent, Config.Code_NeedRefresh);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_dynamic_state, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  /**
   * initViews must run first so the bound views and pager exist before the unread-count callback
   * touches dynamicTopbarMsg.
   */
  @Override
  protected void initData() {
    initViews();
    // 注册未读消息通知
    subscription = RongYunModel.getInstance().registerNotifyCount(new Action1<Integer>() {
      // Any count above zero shows the new-message icon; zero or negative shows the plain one.
      @Override public void call(Integer count) {
        if (count > 0) {
          dynamicTopbarMsg.setImageResource(R.drawable.dynamic_message_new);
        } else {
          dynamicTopbarMsg.setImageResource(R.drawable.dynamic_message);
        }
      }
    });
    // 注册离线推送的消息通知
    registerUmengMessage();
  }

  /**
   * 注册友盟消息
   */
  private void registerUmengMessage() {
    // Setting a handler replaces the one set before it, so the last fragment to register receives
    // pushes.
    PushAgent.getInstance(getActivity()).setMessageHandler(new UmengMessageHandler() {
      @Override
      public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        dynamicTopbarMsg.setImageResource(R.drawable.dynamic_message_new);
        // The parent call keeps the library's default notification display.
        super.dealWithNotificationMessage(context, uMessage); // 如果重写了处理消息的方法，需要调用父类的方法
      }

      @Override
      public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
      }
    });
  }

  /**
   * Index 1 must stay in step with EXPLORER_POS in PagerAdapter.
   */
  @Subscribe
  public void onGodtoDiscover(MessageEvent event){
    // message is dereferenced, so an event with a null message would throw here.
    if (event.message.equals(EVENT_GO_TO_DISCOVER)){
      mViewPager.setCurrentItem(1);
    }
  }

  @Override
  protected void initListener() {

  }

  /**
   * Registration lasts only from onStart to onStop, so events posted while the fragment is stopped
   * are missed.
   */
  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  private void initViews() {
    titleSearchIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getContext(), SearchActivity.class));
      }
    });
    // The icon is reset before the login check, so it clears even when a guest is sent to login.
    dynamicTopbarMsg.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dynamicTopbarMsg.setImageResource(R.drawable.dynamic_message);
        if (XApplication.getInstance().isLogin()) {
          RongYunModel.getInstance().chatList(getContext());
        } else {
          startActivity(new Intent(getContext(), PreLoginActivity.class));
        }
      }
    });
    // The child fragment manager ties tab fragments to this fragment's lifecycle, not the
    // activity's.
    FragmentPagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
    mViewPager.setAdapter(adapter);
    // The selected colour and indicator colour must match to keep the tab styling consistent.
    mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor("#55c11f"));
    mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#55c11f"));
    mTabLayout.setupWithViewPager(mViewPager);
  }

  /**
   * Results go to every child fragment whatever the request code, so each tab must filter on
   * Code_NeedRefresh itself.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    List<Fragment> fragments = getChildFragmentManager().getFragments();
    // getFragments on this support library can hold null entries, and the loop has no null check.
    for (Fragment fragment : fragments) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Ends the unread-count subscription so its callback stops touching views after the fragment is
   * gone.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  /**
   * Positions 0 to 2 map to follow, discover and recommend; getCount, getItem and getPageTitle
   * must agree.
   */
  private class PagerAdapter extends FragmentPagerAdapter {

    private static final int FOLLOW_POS = 0;
    private static final int EXPLORER_POS = 1;
    private static final int RECOMMEND_POS = 2;

    public PagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Any position outside 0 to 2 yields null.
      Fragment fragment = null;
      switch (position) {
        case FOLLOW_POS:
          fragment = new FollowFragment();
          break;
        case EXPLORER_POS:
          fragment = new DiscoverFragment();
          break;
        case RECOMMEND_POS:
          fragment = new RecommendFragment();
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      // Must equal the number of cases handled in getItem.
      return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      String title = null;
      switch (position) {
        case FOLLOW_POS:
          title = FOLLOWS;
          break;
        case EXPLORER_POS:
          title = EXPLORER;
          break;
        case RECOMMEND_POS:
          title = RECOMMEND;
          break;
      }

      return title;
    }
  }
}
