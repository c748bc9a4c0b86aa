/*
 * Hosts a course list fragment whose content depends on the "mode" extra, and keeps the device
 * location up to date while the activity is visible. Each location fix is stored both in this
 * activity and in XApplication. The fragment is then asked to reload with the new coordinates.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.widget.TitleBarTextView;

public class CourseListActivity extends BaseActivity {

	private CourseListFragment courseListFragment;
	private String mode;
	private TitleBarTextView title;
	// 定位
	private double longtitude, latitude;// 经度，维度
	private LocationClient mLocationClient;
	private NotifyLocationListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_list);
		View v = findViewById(R.id.empty_view);
		v.setVisibility(View.GONE);

		// 定位
		listener = new NotifyLocationListener();
		// Started here, stopped in onStop and started again in onRestart; every fix updates the
		// shared XApplication coordinates and refreshes the fragment.
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(listener);// 注册定位监听器
		mLocationClient.start();

		title = (TitleBarTextView) findViewById(R.id.titlebar);
		courseListFragment = (CourseListFragment) getSupportFragmentManager().findFragmentById(R.id.course_fragment);
		mode = getIntent().getStringExtra("mode");
		// Only "recommend" and "mycourselist" set a title, hide the search icon and load data
		// here; any other mode keeps the default title and visible search icon and calls no
		// loader.
		if ("recommend".equals(mode)) {
			title.setText("优选课程");
			findViewById(R.id.search_iv).setVisibility(View.INVISIBLE);
			courseListFragment.loadRecommendlist();
		} else if ("mycourselist".equals(mode)) {
			title.setText("我的课兜");
			findViewById(R.id.search_iv).setVisibility(View.INVISIBLE);
			courseListFragment.LoadMyCourselist();
		}
	}

	public void onBackBtnClick(View view) {
		finish();
	}

	public void onSearchClick(View view) {
		Intent intent = new Intent(this, CourseSearchActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The client is stopped so no callback arrives after onStop.
		mLocationClient.stop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Resumes the updates stopped in onStop; onRestart does not run on first launch, where
		// onCreate starts the client instead.
		mLocationClient.start();
	}

	public class NotifyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			longtitude = location.getLongitude();// 经度
			latitude = location.getLatitude();// 纬度
			((XApplication) getApplication()).latitude = latitude;
			((XApplication) getApplication()).longitude = longtitude;
			// Called on every fix, so the fragment may reload more than once while the activity is
			// shown.
			courseListFragment.refreshLngLat();// 重新调用接口
		}

	}
}
