/*
 * Hosts a four-tab home screen: tapping one of four bottom bars highlights its icon and label,
 * tints the system bars and shows one of four fragments in a shared container. Each fragment is
 * created lazily while the others are hidden. The fragment fields, tagged in the fragment manager,
 * are state shared by switchFragment, the click handler and the broadcast receiver, and onCreate
 * recovers them by tag after recreation. While the activity is started, a location client writes
 * the latest coordinates into the application object. A "com.dsw.data" broadcast brings up the
 * second tab or refreshes its grids, and the back key needs two presses within two seconds to
 * finish.
 */
package com.brivero.app.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.module.DynamicStateFragment;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.newui.fragment.CourseFragment;
import com.brivero.app.newui.fragment.ProfileFragment;
import com.brivero.app.newui.fragment.ToolKitFragment;
import com.brivero.app.newui.zutils.SystemBarTintManager;
import com.brivero.app.service.SessionService;
import com.brivero.app.util.NetworkUtils;
import com.brivero.app.util.UpdateManager;

public class HomeActivity extends BaseUiActivity
        implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and outlives a single activity; true means the
     * exit prompt was shown and a second back press within the window will finish.
     */
    private static boolean isExitStatus = false;

    /**
     * Fragment-manager tags; onCreate uses them to find restored fragments, so each must match the
     * tag used in the corresponding add in switchFragment.
     */
    private static final String TAG_ONE = "one";
    private static final String TAG_TWO = "two";
    private static final String TAG_THREE = "three";
    private static final String TAG_FOUR = "four";

    @BindView(R.id.home_one_ll)
    LinearLayout home_one_ll;
    @BindView(R.id.home_two_ll)
    LinearLayout home_two_ll;
    @BindView(R.id.home_three_ll)
    LinearLayout home_three_ll;
    @BindView(R.id.home_four_ll)
    LinearLayout home_four_ll;

    @BindView(R.id.home_one_tv)
    TextView home_one_tv;
    @BindView(R.id.home_one_img)
    ImageView home_one_img;
    @BindView(R.id.home_two_tv)
    TextView home_two_tv;
    @BindView(R.id.home_two_img)
    ImageView home_two_img;
    @BindView(R.id.home_three_tv)
    TextView home_three_tv;
    @BindView(R.id.home_three_img)
    ImageView home_three_img;
    @BindView(R.id.home_four_tv)
    TextView home_four_tv;
    @BindView(R.id.home_four_img)
    ImageView home_four_img;

    /**
     * Created in onStart and released in onStop, so it is non-null only between those calls.
     */
    private LocationClient mLocationClient;
    private NotifyLocationListener listener;

    /**
     * Null until the tab is first shown or a restored fragment is found by tag; switchFragment
     * uses null to choose between add and show.
     */
    DynamicStateFragment oneFragment;
    CourseFragment twoFragment;
    ToolKitFragment threeFragment;
    ProfileFragment fourFragment;

    private FragmentManager fragmentManager;

    /**
     * Replaced by every initWindow2 call; initWindow only recolours the current one, so
     * initWindow2 must have run first, which onCreate ensures.
     */
    SystemBarTintManager tintManager;

    MyBroadcastReceiver br;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragments added earlier; without
        // fetching them here the fields stay null and switchFragment would add a second copy under
        // the same tag.
        if (savedInstanceState != null) {
            oneFragment = (DynamicStateFragment) fragmentManager.findFragmentByTag(TAG_ONE);
            twoFragment = (CourseFragment) fragmentManager.findFragmentByTag(TAG_TWO);
            threeFragment = (ToolKitFragment) fragmentManager.findFragmentByTag(TAG_THREE);
            fourFragment = (ProfileFragment) fragmentManager.findFragmentByTag(TAG_FOUR);
        }
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 19)
            setTranslucentStatus(true);
        initWindow2();
        if (NetworkUtils.isNetWorkConnected(this))
            UpdateManager.getUpdateManager().checkAppUpdate(this, true);
        startService(new Intent(this, SessionService.class));
        // The receiver is kept in br so onDestroy can unregister that same object.
        try {
            IntentFilter intent = new IntentFilter();
            intent.addAction("com.dsw.data");
            br=new MyBroadcastReceiver();
            this.registerReceiver(br, intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(br);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears the translucent-status bit with OR or AND-NOT, leaving all other window flags
     * untouched; with on=true, flags that already held other bits gain just this one.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) winParams.flags |= bits;
        else winParams.flags &= ~bits;
        win.setAttributes(winParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new client and listener are built on each start because onStop stops the client and
        // drops both references.
        listener = new NotifyLocationListener();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }

    @Override
    protected void initData() {
        // Shows the first tab without touching any tab icon or label.
        switchFragment(0);
    }

    @Override
    protected void initListener() {
        home_one_ll.setOnClickListener(this);
        home_two_ll.setOnClickListener(this);
        home_three_ll.setOnClickListener(this);
        home_four_ll.setOnClickListener(this);
    }

    /**
     * Each branch resets all four tabs to the unselected look and then highlights the tapped one,
     * so one tab appears selected; the fourth tab is guarded by a login check and uses the other
     * status-bar tint.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_one_ll:
                initWindow2();
                clearViewState();
                home_one_img.setImageResource(R.mipmap.btn_one_p);
                home_one_tv.setTextColor(Color.parseColor("#55c13d"));
                switchFragment(0);
                break;
            case R.id.home_two_ll:
                initWindow2();
                clearViewState();
                home_two_img.setImageResource(R.mipmap.btn_two_p);
                home_two_tv.setTextColor(Color.parseColor("#55c13d"));
                switchFragment(1);
                break;
            case R.id.home_three_ll:
                initWindow2();
                clearViewState();
                home_three_img.setImageResource(R.mipmap.btn_three_p);
                home_three_tv.setTextColor(Color.parseColor("#55c13d"));
                switchFragment(2);
                break;
            case R.id.home_four_ll:
                // When not logged in, handleLogin has already opened the pre-login screen, so the
                // current tab stays as it is.
                if (!handleLogin())
                    return;
                initWindow();
                clearViewState();
                home_four_img.setImageResource(R.mipmap.btn_four_p);
                home_four_tv.setTextColor(Color.parseColor("#55c13d"));
                switchFragment(3);
                break;
        }
    }

    /**
     * Puts every tab back to its unselected icon and gray label.
     */
    private void clearViewState() {
        home_one_img.setImageResource(R.mipmap.btn_one_n);
        home_two_img.setImageResource(R.mipmap.btn_two_n);
        home_three_img.setImageResource(R.mipmap.btn_three_n);
        home_four_img.setImageResource(R.mipmap.btn_four_n);
        home_one_tv.setTextColor(Color.parseColor("#969696"));
        home_two_tv.setTextColor(Color.parseColor("#969696"));
        home_three_tv.setTextColor(Color.parseColor("#969696"));
        home_four_tv.setTextColor(Color.parseColor("#969696"));
    }

    /**
     * Hides every existing fragment, then adds the requested one on first use or shows it
     * otherwise, all in one transaction. Positions 0 to 3 map to the four tabs, 4 is the second
     * tab plus a grid refresh, and any other value only hides everything. For example,
     * switchFragment(1) after only the first tab was shown hides oneFragment and adds a new
     * CourseFragment tagged "two".
     */
    private void switchFragment(int position) {
        FragmentTransaction tx = fragmentManager.beginTransaction();
        hihtFragment(tx);
        switch (position) {
            case 0:
                if (oneFragment == null) {
                    oneFragment = new DynamicStateFragment();
                    tx.add(R.id.fl_home_fragment_container, oneFragment, TAG_ONE);
                } else {
                    tx.show(oneFragment);
                }
                break;
            case 1:
                if (twoFragment == null) {
                    twoFragment = new CourseFragment();
                    tx.add(R.id.fl_home_fragment_container, twoFragment, TAG_TWO);
                } else {
                    tx.show(twoFragment);
                }
                break;
            case 2:
                if (threeFragment == null) {
                    threeFragment = new ToolKitFragment();
                    tx.add(R.id.fl_home_fragment_container, threeFragment, TAG_THREE);
                } else {
                    tx.show(threeFragment);
                }
                break;
            case 3:
                if (fourFragment == null) {
                    fourFragment = new ProfileFragment();
                    tx.add(R.id.fl_home_fragment_container, fourFragment, TAG_FOUR);
                } else {
                    tx.show(fourFragment);
                }
                break;
            // Reached from the broadcast receiver: the same fragment as position 1, with
            // updategrids called whether the fragment was just created or already present.
            case 4:
                if (twoFragment == null) {
                    twoFragment = new CourseFragment();
                    tx.add(R.id.fl_home_fragment_container, twoFragment, TAG_TWO);
                    twoFragment.updategrids();
                } else {
                    tx.show(twoFragment);
                    twoFragment.updategrids();
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // such as when a broadcast arrives in the background, at the cost that the change may be
        // lost on restore.
        tx.commitAllowingStateLoss();
    }

    /**
     * Hides each fragment that exists; null fields are skipped because those fragments were never
     * created.
     */
    private void hihtFragment(FragmentTransaction tx) {
        if (oneFragment != null) {
            tx.hide(oneFragment);
        }
        if (twoFragment != null) {
            tx.hide(twoFragment);
        }
        if (threeFragment != null) {
            tx.hide(threeFragment);
        }
        if (fourFragment != null) {
            tx.hide(fourFragment);
        }
    }

    private void initWindow() {
        tintManager.setTintColor(Color.parseColor("#6DB93D"));
    }

    /**
     * Builds a fresh tint manager with status and navigation bar tinting on and the gray tint,
     * replacing the previous one.
     */
    private void initWindow2() {
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#cbcbcc"));
    }

    /**
     * Layout-level click handler routed into the same double-press exit as the back key.
     */
    public void onBackBtnClick(View view) {
        exit();
    }

    public void onArtSportMenuClick(View view) {
        twoFragment.onArtSportMenuClick(view);
    }

    /**
     * Returns true when logged in; otherwise opens the pre-login screen and returns false so the
     * caller stops.
     */
    private boolean handleLogin() {
        if (!application.isLogin()) {
            startActivity(new Intent(this, PreLoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The client is stopped and dropped so the next onStart begins with a fresh instance.
        mLocationClient.stop();
        mLocationClient = null;
        listener = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment the manager holds, so each hosted fragment sees
        // every result whatever its requestCode.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches the default handling, so the activity finishes
        // only through exit.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理用户点击返回键的逻辑
     */
    private void exit() {
        // First press sets the flag, shows the prompt and schedules a message in 2000 ms that
        // clears it; a second press before that message runs finishes, and after it the cycle
        // starts again.
        if (!isExitStatus) {
            isExitStatus = true;
            String exitPrompt = getString(R.string.common_exit_prompt);
            Toast.makeText(getApplicationContext(), exitPrompt, Toast.LENGTH_SHORT).show();
            exitKeydownHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    // 处理“退出”标志位
    Handler exitKeydownHandler = new Handler() {
        // Runs on the looper of the thread that built the handler, here the main thread during
        // construction, and clears the flag once the two-second window ends.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExitStatus = false;
        }
    };

    /**
     * Copies each reported latitude and longitude into the application object, overwriting the
     * previous values.
     */
    public class NotifyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            XApplication application = (XApplication) getApplication();
            application.latitude = location.getLatitude();
            application.longitude = location.getLongitude();
        }
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            // If the second tab was never opened, the receiver selects it as a tap would and
            // creates it through position 4; otherwise it only refreshes its grids without
            // switching tabs.
            if (twoFragment == null) {
                initWindow2();
                clearViewState();
                home_two_img.setImageResource(R.mipmap.btn_two_p);
                home_two_tv.setTextColor(Color.parseColor("#55c13d"));
                switchFragment(4);
            } else {
                twoFragment.updategrids();
            }
        }
    }
}
