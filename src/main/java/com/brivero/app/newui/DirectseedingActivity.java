/*
 * Shows a paged list of live rooms fetched over the network, 15 entries per request, and appends
 * each page to one shared list. onCreate and the retry banner request page 1. Swipe-to-refresh
 * requests page 800: it is sent to the server as page 1, and its reply clears the list. Scrolling
 * to the end asks for the next page while the last reply was full. Replies arrive in
 * courseListHandler, which hides the loading dialog, updates the footer and feeds the adapter,
 * while every started task is kept in a static list so onDestroy can cancel those still running.
 */
package com.brivero.app.newui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brivero.app.R;
import com.brivero.app.directseeding.entity.LiveRoom;
import com.brivero.app.newui.adapter.DirectseedingAdapter;
import com.brivero.app.newui.task.LiveListTask;
import com.brivero.app.newui.view.LoadMoreListView;
import com.brivero.app.newui.zutils.DialogUtil;
import com.brivero.app.util.Lists;
import com.brivero.app.util.Maps;
import com.brivero.app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirectseedingActivity extends Activity implements View
		.OnClickListener,LoadMoreListView.OnRefreshListener{
	ImageView back;
	SwipeRefreshLayout svView;
	LoadMoreListView listView;
	/**
	 * Whether another page may be requested; set only when the last reply held exactly 15 entries,
	 * the size asked for in each request.
	 */
	boolean isFenYe;
	/**
	 * Last requested page, or 800 while a refresh is the latest request.
	 */
	int page;
	DirectseedingAdapter adapter;
	RelativeLayout rl1;
	LiveListTask liveListTask;
	/**
	 * Entries accumulated across all pages; the adapter is given this same list.
	 */
	List<LiveRoom.ScreenEntity> lrss = new ArrayList<>();
	/**
	 * Static, so shared by every instance of the activity; addTask prunes finished tasks before
	 * adding.
	 */
	public static List<AsyncTask> tasksInActivity = Lists.newArrayList();


	private Handler courseListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DialogUtil.hideLoadingDialog();
			if (msg.what == 0) {
				List<LiveRoom.ScreenEntity> lrs = (List<LiveRoom.ScreenEntity>) msg.getData().getSerializable("courses");
				// A full page of 15 may have more behind it, so the load-more footer stays; a
				// shorter page ends paging and hides the footer.
				if (lrs.size() == 15) {
					isFenYe = true;
					listView.visibleFooterView();
				} else {
					isFenYe = false;
					listView.geonFooterView();
					listView.YiChnagFV();
				}
				// A refresh reply replaces the accumulated entries instead of appending to them.
				if (page == 800 && lrss.size() != 0) {
					lrss.clear();
				}
				for (LiveRoom.ScreenEntity le : lrs) {
					lrss.add(le);
				}

				// The first reply to arrive creates and sets the adapter. Later pages and
				// refreshes reuse it.
				if (page != 1 && adapter != null) {
					adapter.notifList(lrss);
				} else {
					// With page 1 the else branch always builds a new adapter, even if one exists,
					// so a retry from the banner starts from a fresh adapter.
					if (page == 800 && adapter != null) {
						adapter.notifList(lrss);
					} else {
						adapter = new DirectseedingAdapter(DirectseedingActivity.this, lrss);
						listView.setAdapter(adapter);
					}
				}
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_directseeding);
		 isFenYe = true;
		initView();
		if (NetworkUtils.isNetWorkConnected(this)) {
			rl1.setVisibility(View.GONE);
			DialogUtil.showLodingDialog("正在加载", this);
			initData(1);
		} else {
			rl1.setVisibility(View.VISIBLE);
			Toast.makeText(this, "亲没网了!", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Stores the page first, because the handler and onLoadingMore read it to tell a refresh from
	 * paging.
	 */
	private void initData(int page) {
		this.page = page;
		HashMap<String, String> params = Maps.newHashMap();
		// page 800 marks a pull-to-refresh reload of the first page
		if (page == 800) {
			params.put("page","" + 1);
		} else {
			params.put("page","" + page);
		}
		params.put("offset", "" + 15);
		String url = "http://edu.example/demo/app/live/broadcastLivecc";
		liveListTask = new LiveListTask(this, courseListHandler, url);
		this.addTask(liveListTask);
		liveListTask.execute(params);
	}

	/**
	 * Walks backwards so that removing by index does not skip the entry shifted into the freed
	 * slot.
	 */
	public static void addTask(AsyncTask task) {
		for (int i = tasksInActivity.size() - 1; i >= 0; i--) {
			AsyncTask t = tasksInActivity.get(i);
			if (t == null || t.getStatus() == AsyncTask.Status.FINISHED) {
				tasksInActivity.remove(i);
			}
		}
		tasksInActivity.add(task);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		svView = (SwipeRefreshLayout) findViewById(R.id.sv_view);
		listView = (LoadMoreListView) findViewById(R.id.lv);
		listView.setOnRefreshListener(this);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl1.setOnClickListener(this);
		svView.setColorSchemeResources(android.R.color.black, android.R.color
				.black, android.R.color.black, android.R.color.black);
		svView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				DialogUtil.showLodingDialog("正在加载", DirectseedingActivity.this);
				listView.XianShiFV();
				// A refresh re-enables paging, and the spinner is stopped at once because the
				// loading dialog shows progress instead.
				isFenYe = true;
				initData(800);
				svView.setRefreshing(false);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		closeAllRunningTasks();
		super.onDestroy();
	}

	private void closeAllRunningTasks() {
		// cancel(true) may interrupt running tasks; the static list is then emptied, which also
		// drops tasks registered by other instances.
		for (AsyncTask task : tasksInActivity) {
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
		tasksInActivity.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.rl1:
				if (NetworkUtils.isNetWorkConnected(this)) {
					rl1.setVisibility(View.GONE);
					DialogUtil.showLodingDialog("正在加载", this);
					initData(1);
				} else {
					rl1.setVisibility(View.VISIBLE);
					Toast.makeText(this, "亲没网了!", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	public void onLoadingMore() {
		Log.i("DirectseedingActivityDirectseedingActivity", "onLoadingMore" + isFenYe);
		if (isFenYe) {
			// After a refresh the counter holds 800, so it is reset to 1 and the next request is
			// page 2: refresh gives 800, load more gives 1 and then 2.
			if (page == 800) {
				page = 1;
			}
			page++;
			initData(page);
		}
	}


}
