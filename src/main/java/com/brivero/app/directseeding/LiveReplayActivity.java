/*
 * Plays back a recorded live session. An IjkMediaPlayer and the DWLiveReplay SDK draw the video on
 * a SurfaceView and the slides on a DocView, while chat and Q&A sets sent by the SDK fill two list
 * views. onCreate looks up views in init(), builds the tab strip from intent extras in
 * initRoomShow(), then wires the player and SDK in initPlayer(). Nothing plays until
 * surfaceCreated hands the surface to the SDK. onPrepared then starts playback and a one-second
 * timer; both the timer ticks and the SDK callbacks reach the views only through the main-thread
 * handler. The isPrepared flag is set in onPrepared and cleared when the surface is destroyed, and
 * it gates pause, resume and the control-bar toggle.
 */
package com.brivero.app.directseeding;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TabHost;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivero.app.R;
import com.brivero.app.directseeding.adapter.MyReplayChatListViewAdapter;
import com.brivero.app.directseeding.adapter.MyReplayQAListViewAdapter;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The activity implements the surface and player listener interfaces itself. The same instance is
 * registered with the SurfaceHolder in init(), with the player in initPlayer(), and as the click
 * listener for the play, full-screen and root-layout views, which onClick tells apart by id.
 */
public class LiveReplayActivity extends Activity implements SurfaceHolder.Callback, OnPreparedListener, OnVideoSizeChangedListener,
		OnErrorListener, OnBufferingUpdateListener, OnClickListener, OnCompletionListener {

	/**
	 * Holds the latest Q&A set from the SDK and is replaced whole on each callback. The handler
	 * reads it when building a new adapter, and it is null until the first delivery.
	 */
	private TreeSet<ReplayQAMsg> qaMsgs;
	/**
	 * Holds the latest chat set from the SDK and is replaced whole on each callback. Message 2 in
	 * the handler reads it.
	 */
	private TreeSet<ReplayChatMsg> replayChatMsgs;

	private ListView lvReplayQa;
	private ListView lvReplayChat;
	private ProgressBar pbReplayLoading;
	private DocView docView;
	private SurfaceView surfaceView;
	private TextView currentTime;
	private TextView totalTime;
	private SeekBar playSeekBar;
	/**
	 * Shows the intro text and stays hidden until the intro indicator is clicked.
	 */
	TextView tvjianjie;

	private IjkMediaPlayer player;
	private DWLiveReplay dwLiveReplay;

	private SurfaceHolder holder;

	private WindowManager windowManager;
	private Button playBtn;
	private Button btnFullScreen;
	private LinearLayout playControler;
	private TabHost tabHost;

	/**
	 * One timer serves the whole activity. startTimer schedules a new task on it each time
	 * playback is prepared, and stopTimer cancels only that task, leaving the timer itself alive.
	 */
	private Timer timer;
	private TimerTask timerTask;
	private MyReplayQAListViewAdapter myReplayQAListViewAdapter;
	private MyReplayChatListViewAdapter myReplayChatListViewAdapter;

	private RelativeLayout rootLayout;
	RelativeLayout rl_play_top;
	ImageView iv_back;
	LinearLayout llQa;

	// 进度条最大值
	private final int seekBarMax = 10000;
	// DW回放SDK处理UI变化所用Handler
	private Handler handler = new Handler() {
		// Runs on the main thread that created the activity, so list adapters and the time label
		// are only changed here. Message 1 rebuilds the Q&A list, 2 rebuilds the chat list and 0
		// advances the clock and bar.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 问答区域
			case 1:
				// The adapter is recreated around the set just received, so the list always shows
				// the most recent delivery in full rather than appending to the old one.
				myReplayQAListViewAdapter = new MyReplayQAListViewAdapter(getApplicationContext(), qaMsgs);
				lvReplayQa.setAdapter(myReplayQAListViewAdapter);
				myReplayQAListViewAdapter.notifyDataSetChanged();
				break;
			// 聊天区域
			case 2:
				myReplayChatListViewAdapter = new MyReplayChatListViewAdapter(getApplicationContext(),
						replayChatMsgs);
				lvReplayChat.setAdapter(myReplayChatListViewAdapter);
				myReplayChatListViewAdapter.notifyDataSetChanged();
				break;
			// 每秒改变回放时间
			case 0:
				// Skips the tick while the player is missing, not playable or paused, so the clock
				// and bar keep their last values.
				if (null != player) {
					if (player.isPlayable() && player.isPlaying()) {
						long time = player.getCurrentPosition();
						currentTime.setText(parseTime(time));
						// Maps the position onto the 0 to 10000 bar range. For example, 30000 ms
						// into a 120000 ms replay gives 10000 * 30000 / 120000 = 2500; the double
						// cast keeps the fraction until the final int cast.
						int progress = (int) ((double) seekBarMax * time / player.getDuration());
						playSeekBar.setProgress(progress);
					}
				}
				break;
			}
		}
	};

	// SDK回放监听接口，更新UI时使用handler
	private DWLiveReplayListener replayListener = new DWLiveReplayListener() {

		@Override
		public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {
			// The set is stored in the field before the message is posted, so the handler that
			// reads the field sees this delivery.
			LiveReplayActivity.this.qaMsgs = qaMsgs;
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onException(DWLiveException exception) {
			// ignore
		}

		@Override
		public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {
			// Same order as the Q&A callback: store first, then post message 2.
			LiveReplayActivity.this.replayChatMsgs = replayChatMsgs;
			handler.sendEmptyMessage(2);
		}

		@Override
		public void onInitFinished() {
			handler.sendEmptyMessage(3);
		}
	};
	/**
	 * True between onPrepared and surfaceDestroyed. onPause, onResume and the play-area tap check
	 * it, so the player is only paused, restarted or given visible controls once a stream is
	 * ready.
	 */
	private boolean isPrepared = false;
	/**
	 * Tab flags come from the intent, and only the exact string "1" adds the matching tab.
	 */
	private String chatStr;
	private String qaStr;
	private String pdfStr;
	/**
	 * Intro text from the intent. The intro click handler calls equals on it directly.
	 */
	private String jianjie;
	private String imagpath;
	private String name;
	TextView tv_name;
	ImageView iv_touxiang;
	TextView coursewareTab;
	TextView chatTab;
	TextView qaTab;
	TextView introTab;

	/**
	 * Order matters here. init() must run first because initRoomShow() fills views it looks up,
	 * and initPlayer() needs the DocView found there. tabHost.setup() is required before tabs can
	 * be added to a TabHost looked up by id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.replay_room_live);
		windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
		tabHost = (TabHost) this.findViewById(R.id.tabhost);
		tabHost.setup();
		// Kept invisible while the tabs are built; initRoomShow makes it visible at its end.
		tabHost.setVisibility(View.INVISIBLE);
		powerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
		// A dim-screen wake lock keeps the display on during viewing; onResume acquires it and
		// onPause releases it.
		wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock");
		// Not reference counted, so a single release drops the lock however many times onResume
		// acquired it.
		wakeLock.setReferenceCounted(false);
		init();
		initRoomShow();
		initPlayer();
		// Raises the SDK's HTTP logging level for the whole process, since the field is static.
		HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.DETAIL;
	}

	/**
	 * Reads display options from the launching intent, sets the avatar and name, and builds four
	 * indicator views from the same item layout. Each indicator's TextView gets a label and a top
	 * icon. The courseware one starts green with its own icon, while the other three start grey.
	 */
	private void initRoomShow() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		chatStr = bundle.getString("chat");
		pdfStr = bundle.getString("pdf");
		qaStr = bundle.getString("qa");
		jianjie = bundle.getString("jianjie");
		imagpath = bundle.getString("imagpath");
		name = bundle.getString("name");

		// Loads the avatar asynchronously through the shared ImageLoader singleton.
		ImageLoader.getInstance().displayImage(imagpath, iv_touxiang);
		tv_name.setText(name);

		// Inflated with a null parent, so the indicator views take their layout parameters from
		// the tab widget when added.
		View one = LayoutInflater.from(this).inflate(R.layout.livereplay_item, null);
		View two = LayoutInflater.from(this).inflate(R.layout.livereplay_item, null);
		View three = LayoutInflater.from(this).inflate(R.layout.livereplay_item, null);
		View four = LayoutInflater.from(this).inflate(R.layout.livereplay_item, null);
		introTab = (TextView) four.findViewById(R.id.rb_pic);
		qaTab = (TextView) three.findViewById(R.id.rb_pic);
		chatTab = (TextView) two.findViewById(R.id.rb_pic);
		coursewareTab = (TextView) one.findViewById(R.id.rb_pic);
		introTab.setText("简介");
		qaTab.setText("问答");
		chatTab.setText("聊天");
		coursewareTab.setText("课件");
		coursewareTab.setTextColor(Color.parseColor("#55c11f"));
		Drawable coursewareIcon = getResources().getDrawable(R.mipmap.kejian);
		//对图片设置大小
		coursewareTab.setCompoundDrawablesWithIntrinsicBounds(null, coursewareIcon, null, null);
		Drawable chatIcon = getResources().getDrawable(R.mipmap.liaotianhui);
		//对图片设置大小
		chatTab.setCompoundDrawablesWithIntrinsicBounds(null, chatIcon, null, null);
		Drawable qaIcon = getResources().getDrawable(R.mipmap.wendahui);
		//对图片设置大小
		qaTab.setCompoundDrawablesWithIntrinsicBounds(null, qaIcon, null, null);
		Drawable introIcon = getResources().getDrawable(R.mipmap.jianjiehui);
		//对图片设置大小
		introTab.setCompoundDrawablesWithIntrinsicBounds(null, introIcon, null, null);
	// Every content pane except the DocView starts hidden, matching the highlighted courseware
	// indicator.
	tvjianjie.setVisibility(View.GONE);
		lvReplayChat.setVisibility(View.GONE);
		lvReplayQa.setVisibility(View.GONE);
		// The constant is compared first, so a missing extra leaves the tab out instead of
		// throwing. This tab uses indicator one and shows the qa_layout container.
		if ("1".equals(chatStr)) {
			tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(one).setContent(R.id.qa_layout));
		}

		if ("1".equals(pdfStr)) {
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(two).setContent(R.id.replay_docView));
		}
		if ("1".equals(qaStr)) {
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(three).setContent(R.id.qa_layout));
		}

		// The intro tab is added unconditionally, so the strip always holds at least this one tab.
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator(four).setContent(R.id.qa_layout));

		// Passing false lets ancestor views keep intercepting touch events on the tab host.
		tabHost.requestDisallowInterceptTouchEvent(false);

		// Tab click listeners are bound to each indicator view, while tabs 1–3 are added only
		// when the matching extra equals "1". A skipped tab's indicator keeps a listener that is
		// never used. Each handler also assumes a fixed tab order (courseware, chat, Q&A, intro),
		// while the tabs are added as chat, pdf, qa, intro.
		one.setOnClickListener(new View.OnClickListener() {

			// Greys the other three labels, gives every indicator its icon for this state and
			// shows only the DocView among the content panes. Unlike the other handlers, it leaves
			// the qa_layout container's visibility untouched.
			public void onClick(View v) {
				introTab.setTextColor(Color.parseColor("#7b7b7b"));
				coursewareTab.setTextColor(Color.parseColor("#55c11f"));
				chatTab.setTextColor(Color.parseColor("#7b7b7b"));
				qaTab.setTextColor(Color.parseColor("#7b7b7b"));

				Drawable coursewareIcon = getResources().getDrawable(R.mipmap.kejian);
				//对图片设置大小
				coursewareTab.setCompoundDrawablesWithIntrinsicBounds(null, coursewareIcon, null, null);
				Drawable chatIcon = getResources().getDrawable(R.mipmap.liaotianhui);
				//对图片设置大小
				chatTab.setCompoundDrawablesWithIntrinsicBounds(null, chatIcon, null, null);
				Drawable qaIcon = getResources().getDrawable(R.mipmap.wendahui);
				//对图片设置大小
				qaTab.setCompoundDrawablesWithIntrinsicBounds(null, qaIcon, null, null);
				Drawable introIcon = getResources().getDrawable(R.mipmap.jianjiehui);
				//对图片设置大小
				introTab.setCompoundDrawablesWithIntrinsicBounds(null, introIcon, null, null);
				tvjianjie.setVisibility(View.GONE);
				docView.setVisibility(View.VISIBLE);
				lvReplayChat.setVisibility(View.GONE);
				lvReplayQa.setVisibility(View.GONE);
			}

		});
		two.setOnClickListener(new View.OnClickListener() {

			// Highlights the chat label and icon, shows the chat list and the qa_layout container
			// that holds it, and hides the DocView, the Q&A list and the intro text.
			public void onClick(View v) {
				introTab.setTextColor(Color.parseColor("#7b7b7b"));
				chatTab.setTextColor(Color.parseColor("#55c11f"));
				coursewareTab.setTextColor(Color.parseColor("#7b7b7b"));
				qaTab.setTextColor(Color.parseColor("#7b7b7b"));
				Drawable coursewareIcon = getResources().getDrawable(R.mipmap.kejianhui);
				//对图片设置大小
				coursewareTab.setCompoundDrawablesWithIntrinsicBounds(null, coursewareIcon, null, null);
				Drawable chatIcon = getResources().getDrawable(R.mipmap.liaotian);
				//对图片设置大小
				chatTab.setCompoundDrawablesWithIntrinsicBounds(null, chatIcon, null, null);
				Drawable qaIcon = getResources().getDrawable(R.mipmap.wendahui);
				//对图片设置大小
				qaTab.setCompoundDrawablesWithIntrinsicBounds(null, qaIcon, null, null);
				Drawable introIcon = getResources().getDrawable(R.mipmap.jianjiehui);
				//对图片设置大小
				introTab.setCompoundDrawablesWithIntrinsicBounds(null, introIcon, null, null);
				lvReplayChat.setVisibility(View.VISIBLE);
				lvReplayQa.setVisibility(View.GONE);
				docView.setVisibility(View.GONE);
				tvjianjie.setVisibility(View.GONE);
				llQa.setVisibility(View.VISIBLE);
			}

		});
		three.setOnClickListener(new View.OnClickListener() {

			// Highlights the Q&A label and icon, shows the Q&A list inside the qa_layout
			// container, and hides the chat list, the DocView and the intro text.
			public void onClick(View v) {
				introTab.setTextColor(Color.parseColor("#7b7b7b"));
				qaTab.setTextColor(Color.parseColor("#55c11f"));
				chatTab.setTextColor(Color.parseColor("#7b7b7b"));
				coursewareTab.setTextColor(Color.parseColor("#7b7b7b"));
				Drawable qaIcon = getResources().getDrawable(R.mipmap.wenda);
				//对图片设置大小
				qaTab.setCompoundDrawablesWithIntrinsicBounds(null, qaIcon, null, null);
				Drawable chatIcon = getResources().getDrawable(R.mipmap.liaotianhui);
				//对图片设置大小
				chatTab.setCompoundDrawablesWithIntrinsicBounds(null, chatIcon, null, null);
				Drawable coursewareIcon = getResources().getDrawable(R.mipmap.kejianhui);
				//对图片设置大小
				coursewareTab.setCompoundDrawablesWithIntrinsicBounds(null, coursewareIcon, null, null);
				Drawable introIcon = getResources().getDrawable(R.mipmap.jianjiehui);
				//对图片设置大小
				introTab.setCompoundDrawablesWithIntrinsicBounds(null, introIcon, null, null);
				tvjianjie.setVisibility(View.GONE);
				lvReplayChat.setVisibility(View.GONE);
				lvReplayQa.setVisibility(View.VISIBLE);
				docView.setVisibility(View.GONE);
				llQa.setVisibility(View.VISIBLE);
			}

		});
		four.setOnClickListener(new View.OnClickListener() {

			// An empty intro string falls back to a fixed default line; otherwise the received
			// text follows the label prefix.
			public void onClick(View v) {
				if(jianjie.equals("")){
					tvjianjie.setText("简介：乐课回放简介!");
				}else{
					tvjianjie.setText("简介："+jianjie);
				}

				qaTab.setTextColor(Color.parseColor("#7b7b7b"));
				introTab.setTextColor(Color.parseColor("#55c11f"));
				chatTab.setTextColor(Color.parseColor("#7b7b7b"));
				coursewareTab.setTextColor(Color.parseColor("#7b7b7b"));
				Drawable coursewareIcon = getResources().getDrawable(R.mipmap.kejianhui);
				//对图片设置大小
				coursewareTab.setCompoundDrawablesWithIntrinsicBounds(null, coursewareIcon, null, null);
				Drawable chatIcon = getResources().getDrawable(R.mipmap.liaotianhui);
				//对图片设置大小
				chatTab.setCompoundDrawablesWithIntrinsicBounds(null, chatIcon, null, null);
				Drawable qaIcon = getResources().getDrawable(R.mipmap.wendahui);
				//对图片设置大小
				qaTab.setCompoundDrawablesWithIntrinsicBounds(null, qaIcon, null, null);
				Drawable introIcon = getResources().getDrawable(R.mipmap.jianjie);
				//对图片设置大小
				introTab.setCompoundDrawablesWithIntrinsicBounds(null, introIcon, null, null);
				// Only the intro text is shown among the panes, inside the qa_layout container.
				docView.setVisibility(View.GONE);
				tvjianjie.setVisibility(View.VISIBLE);
				lvReplayChat.setVisibility(View.GONE);
				lvReplayQa.setVisibility(View.GONE);
				llQa.setVisibility(View.VISIBLE);
			}

		});

		// Shown only after all tabs and click handlers are in place.
		tabHost.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化相关参数
	 */
	private void init() {

		// Creates the shared Timer and looks up every view the other methods use. Clicks on the
		// root, play and full-screen views go to this activity's onClick, while the back arrow
		// simply finishes the activity.
		timer = new Timer();

		pbReplayLoading = (ProgressBar) this.findViewById(R.id.pb_replay_loading);
		rootLayout = (RelativeLayout) findViewById(R.id.bl);
		// Taps on the root layout reach onClick's R.id.bl case, which toggles the control bar.
		rootLayout.setOnClickListener(this);
		iv_touxiang = (ImageView) findViewById(R.id.iv_touxaing);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_name = (TextView) findViewById(R.id.tv_name);
		rl_play_top = (RelativeLayout) findViewById(R.id.rl_play_top);
		llQa = (LinearLayout) findViewById(R.id.qa_layout);
		iv_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		lvReplayChat = (ListView) this.findViewById(R.id.lv_replay_chat);
		lvReplayQa = (ListView) this.findViewById(R.id.lv_replay_qa);
		tvjianjie = (TextView) this.findViewById(R.id.tv_jianjie);
		docView = (DocView) this.findViewById(R.id.replay_docView);
		surfaceView = (SurfaceView) this.findViewById(R.id.sv);
		surfaceView.setFocusable(true);
		surfaceView.requestFocus();
		surfaceView.setFocusableInTouchMode(true);
		holder = surfaceView.getHolder();
		// Registering this activity here is what later triggers surfaceCreated, and with it the
		// start of playback.
		holder.addCallback(this);
		currentTime = (TextView) this.findViewById(R.id.current_time);
		totalTime = (TextView) this.findViewById(R.id.total_time);
		// 设置canvas显示比例
		docView.scalePic((float) 2, (float) 0.5, (float) 0.5);
		btnFullScreen = (Button) this.findViewById(R.id.btn_replay_fullscreen);
		btnFullScreen.setOnClickListener(this);
		playControler = (LinearLayout) this.findViewById(R.id.play_control);
		playBtn = (Button) this.findViewById(R.id.play_btn);
		playBtn.setOnClickListener(this);
		playSeekBar = (SeekBar) this.findViewById(R.id.play_seekBar);
		// The bar counts ten-thousandths of the duration rather than milliseconds, so its range
		// does not depend on replay length.
		playSeekBar.setMax(seekBarMax);
		playSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int currentPosition = seekBar.getProgress();
				if (player.isPlayable()) {
					player.seekTo(player.getDuration() * currentPosition / seekBar.getMax());
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// ignore
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// ignore
			}
		});
	}

	/**
	 * 初始化回放SDK播放器
	 */
	private void initPlayer() {
		// Listeners are attached before the player is handed to the SDK, so the prepared, size,
		// error, buffering and completion events come to this activity.
		player = new IjkMediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnVideoSizeChangedListener(this);
		player.setOnErrorListener(this);
		player.setOnBufferingUpdateListener(this);
		player.setOnCompletionListener(this);
		dwLiveReplay = DWLiveReplay.getInstance();
		// Binds the player, the document view and the listener to the shared SDK instance. Loading
		// only begins when start() receives a surface.
		dwLiveReplay.setReplayParams(player, docView, replayListener);
		docView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// Pause, stop and then release free the native player; the instance cannot be used
		// afterwards.
		player.pause();
		player.stop();
		player.release();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * SurfaceView被创建时调用
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Keeps the screen on while the player runs and gives it this surface. dwLiveReplay.start
		// then begins loading with the same surface, which leads to onPrepared.
		player.setScreenOnWhilePlaying(true);
		holder = surfaceHolder;
		player.setDisplay(holder);
		dwLiveReplay.start(surfaceHolder.getSurface());
	}

	/**
	 * SurfaceView尺寸改变调用
	 */
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
		// ignore
	}

	/**
	 * SurfaceView被销毁时调用
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Clears readiness first so lifecycle callbacks stop driving the player, stops the
		// per-second ticks, then halts the SDK replay.
		isPrepared = false;
		stopTimer();
		dwLiveReplay.stop();
	}

	/**
	 * IMediaPlayer.OnPreparedListener 回调方法，播放器准备完毕时被调用
	 */
	@Override
	public void onPrepared(IMediaPlayer iMediaPlayer) {
		// Marks the stream ready, hides the spinner, starts playback, shows the controls and the
		// total length. The timer starts after start(), so even the first tick can find a playing
		// player.
		isPrepared = true;
		pbReplayLoading.setVisibility(View.GONE);
		player.start();
		playControler.setVisibility(View.VISIBLE);
		// 设置播放结束时间
		totalTime.setText(parseTime(player.getDuration()));
		// 开始更新回放时间和进度条
		startTimer();
	}

	/**
	 * 将毫秒格式化为: 分:秒
	 *
	 * @param timeLong
	 *            毫秒
	 * @return 格式化时间
	 */
	private String parseTime(long timeLong) {
		// Splits the time into whole minutes and seconds with no hour field and drops any
		// sub-second remainder. For example, 125000 ms gives 02:05 and 3725000 ms gives 62:05.
		StringBuilder sb = new StringBuilder();
		long second;
		long minute;
		second = timeLong / 1000;
		minute = second / 60;
		second = second % 60;
		processTime(sb, minute);
		sb.append(":");
		processTime(sb, second);
		return sb.toString();
	}

	private void processTime(StringBuilder sb, long convertTime) {
		// Pads to two digits: 0 becomes 00, 1 to 9 get a leading zero, and 10 or more, including
		// minutes above 99, is printed as it is.
		if (convertTime == 0) {
			sb.append("00");
		} else if (convertTime < 10 && convertTime > 0) {
			sb.append("0" + convertTime);
		} else {
			sb.append(convertTime);
		}
	}

	/**
	 * 开始更新播放时间
	 */
	private void startTimer() {
		// A new task is made per call because a cancelled TimerTask cannot be scheduled again. It
		// only posts message 0 and leaves the UI work to the handler on the main thread.
		timerTask = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		};
		// Fires once immediately and then every 1000 ms on the timer's background thread.
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * 结束更新播放时间
	 */
	private void stopTimer() {
		// Cancels only the current task. The null check covers a surface destroyed before playback
		// was ever prepared.
		if (null != timerTask) {
			timerTask.cancel();
		}
	}

	/**
	 * IMediaPlayer.OnVideoSizeChangedListener 视频尺寸调整调用
	 */
	@Override
	public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
		// Any change in the decoded video size refits the surface to the current screen area.
		setSurfaceViewLayout();
	}

	/**
	 * IMediaPlayer.OnErrorListener 视频播放异常调用
	 */
	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
		// Returning false reports the error as not handled by this listener.
		return false;
	}

	/**
	 * IMediaPlayer.OnBufferingUpdateListener 更新缓存
	 */
	@Override
	public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 暂停/开始
		case R.id.play_btn:
			// Toggles playback and sets the button label to the action the next tap will perform.
			if (player.isPlaying()) {
				player.pause();
				playBtn.setText("开始");
			} else {
				player.start();
				playBtn.setText("暂停");
			}
			break;
		// 横竖屏切换
		case R.id.btn_replay_fullscreen:
			// Requests the opposite orientation; onConfigurationChanged then updates the window
			// flags, the tab visibility and the button image.
			if (isPortrait()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		// 点击播放区域，显示/隐藏播放控制器
		case R.id.bl:
			// Before the player is prepared, taps on the play area do nothing.
			if (isPrepared) {
				if (View.VISIBLE == playControler.getVisibility()) {
					playControler.setVisibility(View.INVISIBLE);
				} else {
					playControler.setVisibility(View.VISIBLE);
				}
			}
			break;
		}

	}

	/**
	 * Created in onCreate; the wake lock below is derived from it.
	 */
	private PowerManager powerManager = null;
	private WakeLock wakeLock = null;

	/**
	 * activity暂停时调用
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Released before the readiness check, so the screen lock is dropped even when the player
		// never became ready.
		wakeLock.release();
		if (isPrepared) {
			player.pause();
		}
	}

	/**
	 * activity恢复时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Acquired on every resume; because the lock is not reference counted, repeated acquires
		// need only one release.
		wakeLock.acquire();
		if (isPrepared) {
			// Restarts only a prepared player; before preparation, onPrepared starts playback
			// instead.
			player.start();
		}
	}

	/**
	 * IMediaPlayer.onCompletionListener 播放完毕时调用
	 */
	@Override
	public void onCompletion(IMediaPlayer iMediaPlayer) {

	}

	/**
	 * 屏幕横竖屏切换时回调
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait clears full screen and shows the tabs; landscape sets full screen and hides the
		// tabs so the video area covers the display.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			tabHost.setVisibility(View.VISIBLE);
			btnFullScreen.setBackgroundResource(R.drawable.fullscreen_close);
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			tabHost.setVisibility(View.GONE);
			btnFullScreen.setBackgroundResource(R.drawable.fullscreen_open);
		}
		// The surface is refitted for either orientation after the window flags change.
		setSurfaceViewLayout();
	}

	/**
	 * 设置视频显示比例
	 */
	private void setSurfaceViewLayout() {
		// Centred in its RelativeLayout parent, so any spare space is split evenly on both sides.
		RelativeLayout.LayoutParams layoutParams = getScreenSizeParams();
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		surfaceView.setLayoutParams(layoutParams);
	}

	/**
	 * 根据视频尺寸大小，设置surfaceView合适尺寸
	 */
	private RelativeLayout.LayoutParams getScreenSizeParams() {
		int screenWidth = 0;
		int screenHeight = 0;
		// In portrait the video area is the full width by a third of the display height; in
		// landscape it is the whole display.
		if (isPortrait()) {
			screenWidth = windowManager.getDefaultDisplay().getWidth();
			screenHeight = windowManager.getDefaultDisplay().getHeight() / 3;
		} else {
			screenWidth = windowManager.getDefaultDisplay().getWidth();
			screenHeight = windowManager.getDefaultDisplay().getHeight();
		}
		int width = player.getVideoWidth();
		// Before the player reports a size, width and height fall back to 600 by 400, keeping the
		// ratio maths below away from zero.
		if (width == 0) {
			width = 600;
		}
		int height = player.getVideoHeight();
		if (height == 0) {
			height = 400;
		}

		// Shrinks by the larger ratio when the video overflows either side, otherwise grows by the
		// smaller ratio, so the result fits inside the area and keeps its aspect. On a 1080 by
		// 1920 portrait screen the area is 1080 by 640: 600 by 400 grows by min(1.8, 1.6) to 960
		// by 640, and 1920 by 1080 shrinks by max(1.78, 1.69) to 1080 by 608.
		if (width > screenWidth || height > screenHeight) {
			float wRatio = (float) width / (float) screenWidth;
			float hRatio = (float) height / (float) screenHeight;
			float ratio = Math.max(wRatio, hRatio);
			width = (int) Math.ceil(width / ratio);
			height = (int) Math.ceil(height / ratio);
		} else {
			float wRatio = (float) screenWidth / (float) width;
			float hRatio = (float) screenHeight / (float) height;
			float ratio = Math.min(wRatio, hRatio);
			width = (int) Math.ceil(width * ratio);
			height = (int) Math.ceil(height * ratio);
		}

		return new RelativeLayout.LayoutParams(width, height);
	}

	/**
	 * @return 是否竖屏
	 */
	private boolean isPortrait() {
		// Reads the orientation from the application's resources; any value other than landscape,
		// including undefined, counts as portrait.
		Configuration mConfiguration = this.getApplicationContext().getResources().getConfiguration();
		return (mConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE);
	}

}
