/*
 * Holds process-wide app state as a singleton: the login cookie store, user profile and roles,
 * search criteria, chat token, location, current order, a shared loading dialog, a reused toast
 * and a list of activities that can be finished together. onCreate checks the current process
 * name. In the main app process or the push process it initializes the IM client. Only in the main
 * process does it go on to set up the image loader, utilities, list defaults and map SDK, and
 * publish the instance. isLogin and isStudent read the cookie store and roles, which other code
 * must set after login.
 */
package com.brivero.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.AuthRole;
import com.elvovo.edu.ucenter.models.base.OrderPayments;
import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.baidu.mapapi.SDKInitializer;
import com.jude.beam.Beam;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.utils.JUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.brivero.app.dynamicstate_old.ActivityDelegate;
import com.brivero.app.ui.widget.LoadingDialog;
import com.brivero.app.util.LogUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;

public class XApplication extends MultiDexApplication {
	private CookieStore cookieStore;
	private long userProfileId;

	private List<AuthRole> roles;
	private List<CourseSearchCriteriaLevelOneWithOthers> searchlist;
	private boolean hasAttentionType; // 是否新增了关注的类型,true表示有新增 注意要在使用完后将值设为false
	public OrderPayments currentOrderPayments;
	private String tokenRongcloud;
	public Double latitude;
	public Double longitude;
	private UserProfileWithOther profile;

	public UserProfileWithOther getProfile() {
		return profile;
	}

	public void setProfile(UserProfileWithOther profile) {
		this.profile = profile;
	}

	/**
	 * Created lazily by addChainActivity and reset to null by closeChainActivities, so it is null
	 * before the first add and after each non-empty close.
	 */
	private List<Activity> chainActivities;
	public boolean freshlogin = false;//登录后是否需要访问数据刷新

	public static LoadingDialog _loadingDialog; // 加载等待框

	/**
	 * Builds a new dialog only when none is showing, so a second call while one is visible keeps
	 * the first dialog and its text, bound to the first activity.
	 */
	public static void showLodingDialog(String content, Activity act) {
		if (_loadingDialog == null || !_loadingDialog.isShowing()) {
			_loadingDialog = new LoadingDialog(act, content);
			_loadingDialog.setCancelable(true);
			_loadingDialog.setCanceledOnTouchOutside(false);
			_loadingDialog.show();
		}
	}

	/**
	 * Clears the static reference after dismissing so the next show builds a dialog for the
	 * calling activity rather than holding on to the old one.
	 */
	public static void hideLoadingDialog() {
		if (_loadingDialog != null && _loadingDialog.isShowing()) {
			_loadingDialog.dismiss();
			_loadingDialog = null;
		}
	}

	// 复用同一个 Toast，避免重复弹出
	private Toast toast;

	/**
	 * The first call creates the toast with the application context; later calls reuse it and
	 * replace its text, so quick successive messages replace each other instead of queueing.
	 */
	public void makeToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}
		toast.setText(msg);
		toast.show();
	}

	public List<CourseSearchCriteriaLevelOneWithOthers> getSearchlist() {
		return searchlist;
	}

	public void setSearchlist(List<CourseSearchCriteriaLevelOneWithOthers> searchlist) {
		this.searchlist = searchlist;
	}

	private static final String TAG = LogUtils.makeLogTag(XApplication.class);

	public Long currentOrderId = 0l;

	/**
	 * 使用单例模式获取引用
	 */
	private static XApplication instance;

	/**
	 * Returns null until onCreate has run in the main process, and always in any other process.
	 */
	public static XApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		// Processes other than these two skip all initialization; getCurProcessName is queried
		// again for each check.
		if ("com.brivero.app".equals(XApplication.getCurProcessName(this.getApplicationContext()))
				|| "io.rong.push".equals(getCurProcessName(getApplicationContext()))
				) {
			// The IM client is initialized in both the main and the push process.
			RongIM.init(this);
			if("com.brivero.app".equals(XApplication.getCurProcessName(this.getApplicationContext()))) {

				try {
					// The returned package info is discarded; only a lookup failure is logged.
					this.getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					LogUtils.LOGE(TAG, e.getMessage(), e);
				}
				initImageLoader(getApplicationContext());
				// super.onCreate runs only in the main process, after the image loader is
				// initialized.
				super.onCreate();
				instance = this;

				JUtils.initialize(this);
				JUtils.setDebug(false, "brivero");


				JUtils.Log("launched");

				EasyRecyclerView.DEBUG = true;
				// Each activity gets its own new ActivityDelegate from this provider.
				Beam.setActivityLifeCycleDelegateProvider((activity) -> new ActivityDelegate(activity));

				// Default for list screens: load-more and pull-to-refresh enabled, with
				// list_no_more shown when no more items remain.
				ListConfig.setDefaultListConfig(new ListConfig()
					.setLoadmoreAble(true)
					.setRefreshAble(true)
					.setNoMoreRes(R.layout.list_no_more)
				);
				SDKInitializer.initialize(getApplicationContext());
			}

		}

	}

	/**
	 * The handler keeps the default handling for both message kinds and also logs the custom
	 * payload of custom messages.
	 */
	private void registerUmengMessage() {
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setMessageHandler(new UmengMessageHandler() {
			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				super.dealWithNotificationMessage(context, msg);

			}
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				super.dealWithCustomMessage(context, msg);
				JUtils.Log(msg.custom);
			}



		});

	}

	/**
	 * Scans running processes for the one whose pid matches this process and returns its name, or
	 * null when none matches.
	 */
	public static String getCurProcessName(Context context) {

		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context
			.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
			.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {

				return appProcess.processName;
			}
		}
		return null;
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	public void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	/**
	 * Logged in exactly when a cookie store has been set; its contents are not checked, so setting
	 * it to null reads as logged out.
	 */
	public boolean isLogin() {
		if (this.cookieStore == null) {
			return false;
		}
		return true;
	}

	/**
	 * Configures the shared image loader once: thread priority 3, one cached size per image in
	 * memory, disk file names hashed with MD5, a 50 MiB disk cache and LIFO task order.
	 */
	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option,
		// you may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO runs the most recently requested image first, so images asked for last load before
		// older queued ones.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoader.getInstance().init(config.build());
	}

	public void addChainActivity(Activity activity) {
		if (chainActivities == null) {
			chainActivities = new ArrayList<>();
		}
		chainActivities.add(activity);
	}

	/**
	 * Finishes each non-null activity, logging and skipping any that throws, then drops the list;
	 * an empty list is left in place rather than nulled.
	 */
	public void closeChainActivities() {
		if (chainActivities != null && chainActivities.size() > 0) {
			for (Activity chainActivity : chainActivities) {
				if (chainActivity != null) {
					try {
						chainActivity.finish();
					} catch (Exception e) {
						LogUtils.LOGE(TAG, e.getMessage(), e);
					}
				}
			}
			this.chainActivities = null;
		}

	}

	/**
	 * 是否有新增了关注类型
	 *
	 * @return
	 */
	public boolean isHasAttentionType() {
		return hasAttentionType;
	}

	public void setHasAttentionType(boolean hasAttentionType) {
		this.hasAttentionType = hasAttentionType;
	}

	public String getTokenRongcloud() {
		return tokenRongcloud;
	}

	public void setTokenRongcloud(String token) {
		this.tokenRongcloud = token;
	}

	public long getUserProfileId() {
		return userProfileId;
	}

	public void setUserProfileId(long userProfileId) {
		this.userProfileId = userProfileId;
	}

	public List<AuthRole> getRoles() {
		return roles;
	}

	public void setRoles(List<AuthRole> roles) {
		this.roles = roles;
	}

	/**
	 * 判断现在登陆用户是否是学生
	 *
	 * @return
	 */
	public boolean isStudent() {
		// True on the first role whose name exactly and case-sensitively equals ROLE_STUDENT; null
		// roles, or none matching, give false.
		boolean isStudent = false;
		if (this.getRoles() != null) {
			for (AuthRole role : this.getRoles()) {
				if (role.getName().equals("ROLE_STUDENT")) {
					isStudent = true;
					break;
				}
			}
		}
		return isStudent;
	}
}
