/*
 * Runs the app's home screen, which starts background tasks and shows their results as two image
 * carousels, a top row pairing one activity with one message, a new-course badge and a home
 * message list. Each task reports back through its own Handler, which checks `what == 0` and then
 * updates the views and fields. Home messages are first written to a local SQLite table and then
 * read back for display. Scrolling to the bottom pages further rows from that table. One saved
 * home-message timestamp is shared: the message request sends it and the new-course count starts
 * from it. The screen also routes scan results, navigation clicks and a two-press back exit, and
 * copies location fixes onto the application object.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.MipcaActivityCapture;
import com.elvovo.edu.ucenter.common.messages.home.HomePageMessageListMessage;
import com.elvovo.edu.ucenter.models.activity.ActivityWithAgency;
import com.elvovo.edu.ucenter.models.base.AdvInfo;
import com.elvovo.edu.ucenter.models.course.CourseDailyRecommendWithCourse;
import com.elvovo.edu.ucenter.models.home.HomePageMessageWithUserProfile;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.db.DatabaseHelper;
import com.brivero.app.db.dao.MessageDao;
import com.brivero.app.model.LocalMessage;
import com.brivero.app.model.SimpleUser;
import com.brivero.app.service.SessionService;
import com.brivero.app.ui.task.AdvertisementTask;
import com.brivero.app.ui.task.DailyRecommendCoursesTask;
import com.brivero.app.ui.task.HomeMessagesTask;
import com.brivero.app.ui.task.NewCourseCountTask;
import com.brivero.app.ui.task.UITopActivityTask;
import com.brivero.app.ui.task.UITopMessageTask;
import com.brivero.app.ui.widget.BadgeView;
import com.brivero.app.ui.widget.gallery.XViewPaper;
import com.brivero.app.util.AdvertisementUtils;
import com.brivero.app.util.DateUtil;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;
import com.brivero.app.util.MessageUtils;
import com.brivero.app.util.NetworkUtils;
import com.brivero.app.util.PrefUtils;
import com.brivero.app.util.StringUtils;
import com.brivero.app.util.UpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({ "deprecation", "unchecked" })
public class MainActivity extends BaseActivity {
	private static final String TAG = LogUtils.makeLogTag(MainActivity.class);

	// Carousel pages built by initViewPager, one ImageView per entry in advs, in the same order.
	private List<View> listViews; // 图片组
	private List<AdvInfo> advs;
	private LayoutInflater inflater;
	private XViewPaper xViewPaper;
	private XViewPaper xViewPaperDailyRecommend;
	private List<View> listViewsDailyRecommend; // 图片组
	private List<CourseDailyRecommendWithCourse> dailyRecommends;

	private LinearLayout messageRecyclerView;
	private LinearLayout uiTopMessageView;
	private ScrollView scrollView;
	// The messages the list was last built or appended from. loadMessagesFromDB replaces its
	// contents, so after paging it holds only the latest page.
	private List<LocalMessage> homeMessages;
	private HomePageMessageListMessage homePageMessageListMessage;
	private RelativeLayout advLayout;
	private RelativeLayout advLayoutDailyRecommend;
	private LinearLayout ovalLayout;
	private String scanner_result;
	private NotifyLocationListener listener;
	private LocationClient mLocationClient;

	BadgeView badgeStudy;
	BadgeView badgeQA;
	BadgeView badgeEnroll;
	BadgeView badgeMessage;
	// Stays true until the first successful home-message reply is handled. onResume reads it so it
	// does not send a second request while the one from onCreate is still the first.
	private boolean isFirstMessageLoad = true;

	private HomeMessagesTask homeMessagesTask;
	private AdvertisementTask advertisementTask;
	private DailyRecommendCoursesTask dailyRecommendCoursesTask;
	private UITopMessageTask uiTopMessageTask;
	private UITopActivityTask uiTopActivityTask;
	private NewCourseCountTask newCourseCountTask;

	private com.elvovo.edu.ucenter.models.msg.Message uiTopMsg;
	private ActivityWithAgency uiTopActivity;

	// Request code passed by scannerClick and matched in onActivityResult to recognise the
	// scanner's reply.
	private static final int SCANNIN_GREQUEST_CODE = 1;

	// 首页消息后台加载
	private Handler homeMessagesTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies with any other `what` are ignored, and the flag then stays true, so onResume
			// keeps skipping the refresh.
			if (msg.what == 0) {
				isFirstMessageLoad = false;
				homePageMessageListMessage = (HomePageMessageListMessage) msg
						.getData().getSerializable("homeMessage");
				// The timestamp is stored on every successful reply that carries a message object,
				// even one with no messages, so the next request and the new-course count both
				// start from the server's latest time.
				if (homePageMessageListMessage != null)
					PrefUtils.saveHomeMessageTimeStamp(MainActivity.this,
							homePageMessageListMessage.getTimestamp());
				// Only a non-empty list is stored and redrawn. A reply with an empty list still
				// updates the timestamp above but leaves the shown messages as they are.
				if (homePageMessageListMessage != null
						&& homePageMessageListMessage
								.getHomePageMessageList() != null
						&& homePageMessageListMessage
								.getHomePageMessageList().size() > 0) {
					saveMessage(homePageMessageListMessage
							.getHomePageMessageList());
				}
			}
		}
	};

	// Static, so the flag belongs to the class rather than to one instance. It is set by the first
	// back press in exit() and cleared by exitKeydownHandler 2000 ms later.
	static private boolean isExitStatus = false;
	Handler exitKeydownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExitStatus = false;
		}
	};
	/*
	 * * 获取广告数据后台Handler
	 */
	private Handler advertisementTaskHandler = new Handler() {
		// Rebuilds the ad carousel from a fresh list on each successful reply. A missing or empty
		// array leaves advs, the pager and the ad area untouched.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				AdvInfo[] dataArr = (AdvInfo[]) msg.getData().getSerializable(
						"advs");
				if (dataArr != null && dataArr.length > 0) {
					advs = new ArrayList<AdvInfo>();
					advs.addAll(Arrays.asList(dataArr));
					initViewPager();
					advLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	/*
	 * * 顶部消息 Handler
	 */
	private Handler uiTopMessageTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Stores the top message and calls initUITopMessage. The row is filled only once the
			// activity handler below has also stored its value, so the two replies may arrive in
			// either order.
			if (msg.what == 0) {
				com.elvovo.edu.ucenter.models.msg.Message uiTopMsgTemp = (com.elvovo.edu.ucenter.models.msg.Message) msg
						.getData().getSerializable("message");
				if (uiTopMsgTemp != null) {
					uiTopMsg = uiTopMsgTemp;
					initUITopMessage();
				}
			}
		}
	};

	/*
	 * * 顶部活动 Handler
	 */
	private Handler uiTopActivityTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Counterpart of the top message handler. Whichever of the two replies arrives second
			// completes the pair, and initUITopMessage then draws both items.
			if (msg.what == 0) {
				ActivityWithAgency uiTopActivityTemp = (ActivityWithAgency) msg
						.getData().getSerializable("activity");
				if (uiTopActivityTemp != null) {
					uiTopActivity = uiTopActivityTemp;
					initUITopMessage();
				}
			}
		}
	};

	private Handler newCourseCountTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// A missing value reads as 0. Zero or a negative count hides the enroll badge, and
				// a count such as 5 shows the text "5".
				long newCourseSize = msg.getData().getLong("newCourseSize", 0);
				if (newCourseSize > 0) {
					badgeEnroll.setText(Long.toString(newCourseSize));
					badgeEnroll.show();
				} else {
					badgeEnroll.hide();
				}
			}
		}
	};
	/*
	 * * 课程推荐
	 */
	private Handler dailyRecommendCoursesTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				CourseDailyRecommendWithCourse[] dataArr = (CourseDailyRecommendWithCourse[]) msg
						.getData()
						.getSerializable("courses");
				// Same pattern as the ad handler, but for the recommended-course carousel. An
				// empty or missing array changes nothing.
				if (dataArr != null && dataArr.length > 0) {
					dailyRecommends = new ArrayList<CourseDailyRecommendWithCourse>();
					dailyRecommends.addAll(Arrays.asList(dataArr));
					initDailyRecommendViewPager();
					advLayoutDailyRecommend.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	// Opens the scanner for a result. FLAG_ACTIVITY_CLEAR_TOP is set on the intent before it is
	// started with SCANNIN_GREQUEST_CODE.
	public void scannerClick(View v) {
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, MipcaActivityCapture.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
	}

	// Expects the scanner to return a string extra named "result". The first three characters are
	// a type prefix and the rest must parse as a long id, so "XD-42" gives id 42. Results of three
	// characters or fewer, and results whose remainder does not parse, are dropped without opening
	// anything.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// 显示扫描到的内容
			Intent intent;
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				scanner_result = bundle.getString("result");
				if (scanner_result.length() <= 3)
					break;
				Long scannedId;
				try {
					scannedId = Long.valueOf(scanner_result.substring(3,
							scanner_result.length()));
				} catch (NumberFormatException e) {
					break;
				}
				getMyApp().makeToast(
						scanner_result.substring(3, scanner_result.length()));

				// The prefix picks the extra name: "OA" stores the id under "classid" and "XD"
				// under "courseId". Either way the id is sent to CourseDetailActivity.
				intent = new Intent(MainActivity.this, CourseDetailActivity.class);
				String temp = "";
				if (scanner_result.startsWith("OA")) {
					temp = "classid";// OA 课程标识
					getMyApp().makeToast("OA");
				} else if (scanner_result.startsWith("XD")) {
					temp = "courseId"; // XD 课程标识
					getMyApp().makeToast("XD");
				}
				intent.putExtra(temp, scannedId);
				startActivity(intent);

			}
			break;
		}
	}

	// Views and badges are looked up before any task starts, because the Handlers write to
	// advLayout, the pagers and badgeEnroll when replies arrive. The Handlers were created on the
	// main thread with the default constructor, so their callbacks run there and may touch views.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		xViewPaper = (XViewPaper) findViewById(R.id.gallery);
		ovalLayout = (LinearLayout) findViewById(R.id.vb);
		advLayout = (RelativeLayout) findViewById(R.id.ad);

		xViewPaperDailyRecommend = (XViewPaper) findViewById(R.id.course_ad_gallery);
		advLayoutDailyRecommend = (RelativeLayout) findViewById(R.id.course_ad);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new HomeMessageScrollListener());

		uiTopMessageView = (LinearLayout) findViewById(R.id.top_message_list);

		messageRecyclerView = (LinearLayout) findViewById(R.id.message_list);
		inflater = LayoutInflater.from(MainActivity.this);
		homeMessages = new ArrayList<LocalMessage>();

		badgeStudy = new BadgeView(this, findViewById(R.id.study_badge));
		badgeQA = new BadgeView(this, findViewById(R.id.question_badge));
		badgeEnroll = new BadgeView(this, findViewById(R.id.enroll_badge));
		badgeMessage = new BadgeView(this, findViewById(R.id.message_badge));

		// The update check runs only when a network connection is reported. The ad and
		// recommendation tasks are started regardless.
		if(NetworkUtils.isNetWorkConnected(this))
			UpdateManager.getUpdateManager().checkAppUpdate(this, true);
		// 初始化广告位
		HashMap<String, String> advParam = Maps.newHashMap();
		// The ad request is sent with app_page set to "1". The recommendation task below is sent
		// an empty parameter map.
		advParam.put("app_page", "1");
		advertisementTask = new AdvertisementTask(this,
				advertisementTaskHandler);
		addTask(advertisementTask);
		advertisementTask.execute(advParam);
		
		//推荐课程
		HashMap<String, String> params1 = new HashMap<String, String>();
		dailyRecommendCoursesTask = new DailyRecommendCoursesTask(this,
				dailyRecommendCoursesTaskHandler);
		addTask(dailyRecommendCoursesTask);
		dailyRecommendCoursesTask.execute(params1);

		// 课程推送消息
		loadHomeMessage(false);
		// 开启服务
		startService(new Intent(this, SessionService.class));

		// The location listener writes every fix onto the application object. The client is
		// released in onStop and rebuilt in onRestart.
		listener = new NotifyLocationListener();
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(listener);
		mLocationClient.start();

		// 开始推送服务
		if (PrefUtils.isPushEnable(this)) {
			// Push setup runs on a separate thread, and only when push is enabled in preferences.
			// A logged-in user's name is registered as an alias first. A failure there is caught
			// so that enable() still runs, and the push agent is enabled on both branches.
			new Thread(new Runnable() {
				@Override
				public void run() {
					PushAgent mPushAgent = PushAgent
							.getInstance(getApplicationContext());
					
					XApplication application = (XApplication) getApplication();
					if (application.isLogin()) {
						SimpleUser user = PrefUtils
								.getUserInfo(getApplicationContext());
						try {
							mPushAgent.addAlias(user.getUsername(), "BRIVERO");
						} catch (Exception e) {
							e.printStackTrace();
						}
						mPushAgent.enable();
					} else {
						mPushAgent.enable();
					}
				}
			}).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After the first reply, each resume asks the server again using the saved timestamp,
		// without first reloading the database.
		if (!isFirstMessageLoad)
			loadHomeMessage(true);

		// 初始化加载顶部消息
		uiTopActivityTask = new UITopActivityTask(this,
				uiTopActivityTaskHandler);
		addTask(uiTopActivityTask);
		uiTopActivityTask.execute(new HashMap<String, String>());
		uiTopMessageTask = new UITopMessageTask(this, uiTopMessageTaskHandler);
		addTask(uiTopMessageTask);
		uiTopMessageTask.execute(new HashMap<String, String>());

		// 新课程提醒
		HashMap<String, String> newCourseCountTaskParams = Maps.newHashMap();
		// The saved timestamp is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and sent as epoch
		// milliseconds in decimal text. With no saved timestamp, the count request goes out
		// without that parameter.
		String timestamp = PrefUtils.getHomeMessageTimeStamp(this);
		if (!StringUtils.isEmpty(timestamp)) {
			Date timestampDate = DateUtil.strToDate(timestamp,
					"yyyy-MM-dd HH:mm:ss");
			newCourseCountTaskParams.put("timestamp",
					"" + timestampDate.getTime());
		}
		newCourseCountTask = new NewCourseCountTask(this,
				newCourseCountTaskHandler);
		addTask(newCourseCountTask);
		newCourseCountTask.execute(newCourseCountTaskParams);
	}

	// Opens a readable database, reads the user's messages from startTime (null on a full load),
	// and closes it. It then replaces homeMessages with the result, which the caller can also
	// append directly as a page.
	private List<LocalMessage> loadMessagesFromDB(long userId, Date startTime) {
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		MessageDao messageDao = new MessageDao(db);
		List<LocalMessage> messagesInDB = messageDao.getMessages(userId, true,
				startTime);
		db.close();

		homeMessages.clear();
		homeMessages.addAll(messagesInDB);
		return messagesInDB;
	}

	// 课程推送消息
	private void loadHomeMessage(boolean isResume) {
		// The cached database copy is shown first only for a logged-in user on the onCreate path.
		// The server request is always sent, but it carries the timestamp only when one is saved
		// and the user is logged in.
		XApplication application = (XApplication) getApplication();
		if (application.isLogin()) {
			if (!isResume) {
				// load from db first
				loadMessagesFromDB(application.getUserProfileId(), null);
				initMessageView();
			}
		}
		HashMap<String, String> params = Maps.newHashMap();
		String timestamp = PrefUtils.getHomeMessageTimeStamp(this);
		if (!StringUtils.isEmpty(timestamp) && application.isLogin()) {
			params.put("timestamp", PrefUtils.getHomeMessageTimeStamp(this));
		}
		homeMessagesTask = new HomeMessagesTask(this, homeMessagesTaskHandler);
		addTask(homeMessagesTask);
		homeMessagesTask.execute(params);
	}

	// Each received message is inserted under the current user profile id, and the database is
	// closed before reading. A logged-in user then sees the full list read back from the database.
	// Otherwise only the messages just received are shown.
	private void saveMessage(List<HomePageMessageWithUserProfile> messages) {
		XApplication application = (XApplication) getApplication();
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		List<LocalMessage> tmpMsgs = new ArrayList<LocalMessage>();
		MessageDao messageDao = new MessageDao(db);
		for (HomePageMessageWithUserProfile msg : messages) {
			LocalMessage localMessage = new LocalMessage();
			localMessage.setChannel(msg.getChannel());
			localMessage.setContent(msg.getContent());
			localMessage.setCreateTime(msg.getCreateTime());
			localMessage.setIsSystemMessage(msg.getIsSystemMessage());
			localMessage.setMessageId(msg.getId());
			localMessage.setStatus(msg.getStatus());
			localMessage.setTitle(msg.getTitle());
			localMessage.setUserId(application.getUserProfileId());
			localMessage.setMessageId(msg.getId());

			tmpMsgs.add(localMessage);
			messageDao.insertMessage(localMessage);
		}
		db.close();

		if (application.isLogin()) {
			loadMessagesFromDB(application.getUserProfileId(), null);
			initMessageView();
		} else {
			homeMessages.clear();
			homeMessages.addAll(tmpMsgs);
			initMessageView();
		}
	}

	// Rebuilds the whole list from homeMessages. Old rows are removed first, so calling it twice
	// does not duplicate entries.
	private void initMessageView() {
		messageRecyclerView.removeAllViews();
		for (LocalMessage msg : homeMessages) {
			messageRecyclerView.addView(createMessageView(msg));
		}
	}

	// 下一页消息
	private void appendMessageView(List<LocalMessage> msgs) {
		// Adds rows after the existing ones without clearing them. This is used when paging from
		// the scroll listener.
		for (LocalMessage msg : msgs) {
			messageRecyclerView.addView(createMessageView(msg));
		}
	}

	/**
	 * 功能：设置按键显示，完成用户单击一次back键，显示一个toast消息内容，在2秒内再次按下back键时，退出应用程序。
	 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// A back press is handled by exit() and returns false. Every other key goes to the
		// superclass.
		boolean returnValue;
		if (KeyEvent.KEYCODE_BACK == keyCode) { // 退出应用程序
			exit();
			returnValue = false;
		} else { // 其他按键处理
			returnValue = super.onKeyDown(keyCode, keyEvent);
		}
		return returnValue;
	}

	// Opens the user screen when logged in and the login screen otherwise.
	public void onUserClick(View view) {
		XApplication application = (XApplication) getApplication();
		if (application.isLogin()) {
			Intent intent = new Intent(this, UserActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	// The first back press shows the exit prompt and schedules the flag reset for 2000 ms later. A
	// second press before the reset finishes this activity. After the reset, the next press starts
	// the cycle again.
	private void exit() {
		if (!isExitStatus) {
			isExitStatus = true;
			String exitPrompt = getString(R.string.common_exit_prompt);
			Toast.makeText(getApplicationContext(), exitPrompt,
					Toast.LENGTH_SHORT).show();
			exitKeydownHandler.sendEmptyMessageDelayed(0, 2000); // 2秒内再按下back键，将退出应用程序
		} else {
			finish();
		}
	}

	// 广告轮播
	private void initViewPager() {
		// Each image is bound to its own AdvInfo, and a tap passes that entry to
		// AdvertisementUtils.open. The images load through ImageUtils from a URL built from the
		// ad's image path, with R.mipmap.empty as the placeholder.
		listViews = new ArrayList<View>();
		for (int i = 0; i < advs.size(); i++) {
			final AdvInfo advInfo = advs.get(i);
			ImageView imageView = new ImageView(this);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AdvertisementUtils.open(MainActivity.this, advInfo);
				}
			});
			String imageUrl = String.format(
					"http://edu.portal.example/app/imagedelivery?name=%s",
					advInfo.getImgPath());
			LogUtils.LOGE("ADV", "imageUrl" + imageUrl);
			ImageUtils.loadImage(this, imageView, imageUrl, R.mipmap.empty);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			listViews.add(imageView);
		}
		// The pager receives the page list together with 4000, the dot container ovalLayout, the
		// dot item layout and the focused and normal dot drawables.
		xViewPaper.start(this, listViews, 4000, ovalLayout,
				R.layout.ad_bottom_item, R.id.ad_item_v,
				R.drawable.dot_focused, R.drawable.dot_normal); 
	}

	// 消息图标渲染
	private int getMessageIcon(LocalMessage msg) {
		// Channels 1 to 4 map to icons type_0 to type_3. Any other channel keeps the type_0 icon
		// set before the switch.
		int res = R.mipmap.ico_msg_type_0;
		switch (msg.getChannel()) {
		case 1:
			res = R.mipmap.ico_msg_type_0;
			break;
		case 2:
			res = R.mipmap.ico_msg_type_1;
			break;
		case 3:
			res = R.mipmap.ico_msg_type_2;
			break;
		case 4:
			res = R.mipmap.ico_msg_type_3;
			break;
		default:
			break;
		}
		return res;
	}

	// Inflates one list row with an icon, a title and a formatted time. The summary is set only
	// when the content is non-null; otherwise the layout's own text stays. Tapping the row calls
	// viewMessage.
	private LinearLayout createMessageView(final LocalMessage msg) {
		int res = getMessageIcon(msg);
		String time = MessageUtils.formatTimeStampString(this,
				msg.getCreateTime());
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.item_home_message_list, null);
		((ImageView) view.findViewById(R.id.ico_msg_type)).setImageResource(res);
		((TextView) view.findViewById(R.id.title)).setText(msg.getTitle());
		((TextView) view.findViewById(R.id.time)).setText(time);

		if (msg.getContent() != null) {
			((TextView) view.findViewById(R.id.summary)).setText(msg
					.getContent());
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewMessage(msg);
			}
		});
		return view;
	}

	private void viewMessage(LocalMessage msg) {
		// 按消息类型跳转
		if (msg.getIsSystemMessage() == LocalMessage.MSG_TYPE_SYSTEM) {
			Intent intent = new Intent(this, MessageViewActivity.class);
			intent.putExtra("messageId", msg.getMessageId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, TextMessageViewActivity.class);
			intent.putExtra("messageId", msg.getMessageId());
			intent.putExtra("content", msg.getContent());
			startActivity(intent);
		}
	}

	// Builds a one-entry map from the module title to "1", used as the attributes of the home-page
	// click event.
	private HashMap<String, String> createEventMap(String key) {
		HashMap<String, String> map = Maps.newHashMap();
		map.put(key, "1");
		return map;
	}

	// Each tap first records the same event name with the module's title as the key. Only the
	// study module requires a login; the other modules open directly.
	public void onNavItemClick(View view) {
		XApplication application = (XApplication) getApplication();
		final String EVENT_1 = getString(R.string.study_title);
		final String EVENT_2 = getString(R.string.question_title);
		final String EVENT_3 = getString(R.string.enroll_title);
		final String EVENT_4 = getString(R.string.question_title);

		switch (view.getId()) {
		case R.id.study_item:
			MobclickAgent.onEvent(this, "homePageModuleClicksCount",
					createEventMap(EVENT_1));
			if (application.isLogin())
				startActivity(new Intent(this, StudyActivity.class));
			else
				startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.qanda_item:
			MobclickAgent.onEvent(this, "homePageModuleClicksCount",
					createEventMap(EVENT_2));
			startActivity(new Intent(this, QandaActivity.class));
			break;
		case R.id.enroll_item:
			MobclickAgent.onEvent(this, "homePageModuleClicksCount",
					createEventMap(EVENT_3));
			startActivity(new Intent(this, CourseSearchActivity.class));
			break;
		case R.id.message_item:
			MobclickAgent.onEvent(this, "homePageModuleClicksCount",
					createEventMap(EVENT_4));
			startActivity(new Intent(this, MessageActivity.class));
			break;
		default:
			break;
		}
	}

	public void onSearchClick(View view) {
		XApplication application = (XApplication) getApplication();
		// Signed-out users are sent to login with closeAfterLogin set to true. Signed-in users go
		// to CartActivity.
		if (!application.isLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("closeAfterLogin", true);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CartActivity.class);
			startActivity(intent);
		}
	}

	private LinearLayout createMessageUITopView(
			final com.elvovo.edu.ucenter.models.msg.Message msg) {
		int res = R.mipmap.ico_ui_top_msg;
		// A width of 0 with weight 1 makes this item and the activity item share the row equally,
		// apart from the divider.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;

		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.item_home_message_ui_top, null);
		view.setLayoutParams(params);
		((ImageView) view.findViewById(R.id.ico_msg_type)).setImageResource(res);
		((TextView) view.findViewById(R.id.title)).setText(msg.getTitle());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this,
						MessageViewActivity.class);
				intent.putExtra("messageId", msg.getId());
				startActivity(intent);
			}
		});
		return view;
	}

	// Tapping the item opens ActivityViewActivity with the activity's id, page URL and title.
	private LinearLayout createActivityUITopView(
			final ActivityWithAgency msg) {
		int res = R.mipmap.ico_ui_top_activity;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;

		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.item_home_message_ui_top, null);
		view.setLayoutParams(params);
		((ImageView) view.findViewById(R.id.ico_msg_type)).setImageResource(res);
		((TextView) view.findViewById(R.id.title)).setText(msg.getTitle());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this,
						ActivityViewActivity.class);
				intent.putExtra("activityId", msg.getId());
				intent.putExtra("activityPageUrl", msg.getActivityPageUrl());
				intent.putExtra("activityTitle", msg.getTitle());
				startActivity(intent);
			}
		});
		return view;
	}

	private void initUITopMessage() {
		// The row is cleared on every call but refilled only when both items are present. It shows
		// the activity, then a 1-pixel divider, then the message.
		uiTopMessageView.removeAllViews();
		if (uiTopActivity != null && uiTopMsg != null) {
			uiTopMessageView.addView(createActivityUITopView(uiTopActivity));

			// add divider v
			View verticalDivider = new View(this);
			verticalDivider.setLayoutParams(new ViewGroup.LayoutParams(1,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			verticalDivider.setBackgroundResource(R.color.login_edit_border);
			uiTopMessageView.addView(verticalDivider);

			uiTopMessageView.addView(createMessageUITopView(uiTopMsg));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The location client is stopped and unregistered, and both references are cleared, when
		// the screen stops; onRestart creates them again.
		mLocationClient.unRegisterLocationListener(listener);
		mLocationClient.stop();
		mLocationClient = null;
		listener = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		listener = new NotifyLocationListener();
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(listener);
		mLocationClient.start();
	}

	// Like initViewPager, but a tap opens CourseDetailActivity with the course id. The pager
	// receives 6000 and a null dot container.
	private void initDailyRecommendViewPager() {
		listViewsDailyRecommend = new ArrayList<View>();
		for (int i = 0; i < dailyRecommends.size(); i++) {
			final CourseDailyRecommendWithCourse courseRecommended = dailyRecommends
					.get(i);
			ImageView imageView = new ImageView(this);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(MainActivity.this,
							CourseDetailActivity.class);
					intent.putExtra("courseId",
							courseRecommended.getCourseId());
					startActivity(intent);
				}
			});
			String imageUrl = String.format(
					"http://edu.portal.example/app/imagedelivery?name=%s",
							courseRecommended.getImgPath());
			ImageUtils.loadImage(this, imageView, imageUrl, R.mipmap.empty);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			listViewsDailyRecommend.add(imageView);
		}
		xViewPaperDailyRecommend.start(this, listViewsDailyRecommend, 6000,
				null, R.layout.ad_bottom_item, R.id.ad_item_v,
				R.drawable.dot_focused, R.drawable.dot_normal);
	}

	// 定位回调
	public class NotifyLocationListener implements BDLocationListener {

		/**
		 * Called on each location fix. Only latitude and longitude are copied to the application.
		 */
		public void onReceiveLocation(BDLocation location) {
			XApplication application = (XApplication) MainActivity.this
					.getApplication();
			application.latitude = location.getLatitude(); // 获取纬度信息
			application.longitude = location.getLongitude(); // 获取经度信息

		}

	}

	// Runs on move events and never consumes them, since it returns false, so the ScrollView still
	// scrolls normally.
	private class HomeMessageScrollListener implements View.OnTouchListener {
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				int scrollY = scrollView.getScrollY();
				int height = scrollView.getHeight();
				int scrollViewMeasuredHeight = scrollView.getChildAt(0)
						.getMeasuredHeight();
				// 滑动到底部时加载更多消息
				if (scrollY + height == scrollViewMeasuredHeight) {
					XApplication application = (XApplication) getApplication();
					if (homeMessages != null && homeMessages.size() > 0) {
						Date startTime = homeMessages
								.get(homeMessages.size() - 1).getCreateTime();
						List<LocalMessage> messagesInDB = loadMessagesFromDB(
								application.getUserProfileId(), startTime);
						appendMessageView(messagesInDB);
					}
				}

				break;
			}
			return false;
		}
	}
}
