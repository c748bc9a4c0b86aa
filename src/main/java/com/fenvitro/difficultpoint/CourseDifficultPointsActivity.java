/*
 * Shows a student's classes as tabs of difficult-point lists. onCreate reads the student id from
 * the launching intent. Without an id, only the empty-state layout is shown. With one, a loading
 * dialog opens and CourseDifficultPointsTitleTask posts the id. The task reports back through
 * pointHandler, which on success turns each returned Points entry into a tab title and a
 * CourseDifficultPointsFragment carrying the same student id plus that class's agency and order
 * ids, then hands both parallel lists to the tab view.
 */
package com.fenvitro.difficultpoint;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CourseDifficultPointsActivity extends BaseActivity {

	private TabPagerView tabPagerView;
	private CourseDifficultPointsTitleTask task;
	private List<String> stringList = new ArrayList<>();
	/**
	 * Holds one fragment per tab, in the same order as the titles in stringList; the tab view
	 * receives both lists together.
	 */
	private List<Fragment> flist = new ArrayList();
	private List<Points> pointsList;
	private RelativeLayout class_course_difficult_points_empty_rl;
	private String studentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_view_hard_layout);
		tabPagerView = (TabPagerView) findViewById(R.id.tab_pager_view);
		class_course_difficult_points_empty_rl = (RelativeLayout) findViewById(R.id.class_course_difficult_points_empty_rl);
		studentId = getIntent().getStringExtra("studentId");
		LogUtils.LOGE("dbg", "studentId = " + studentId);
		if(studentId == null) {
			class_course_difficult_points_empty_rl.setVisibility(View.VISIBLE);
			tabPagerView.setVisibility(View.GONE);
		} else {
			class_course_difficult_points_empty_rl.setVisibility(View.GONE);
			tabPagerView.setVisibility(View.VISIBLE);
			
			HashMap<String, String> params = Maps.newHashMap();
			params.put("studentid", studentId);
			XApplication.showLodingDialog("正在加载", this);
			task = new CourseDifficultPointsTitleTask(this, pointHandler);
			addTask(task);
			task.execute(params);
		}
		
	}

	/**
	 * 返回键事件
	 */
	public void onBackBtnClick(View view) {
		this.finish();
	}

	/**
	 * Built with the no-argument Handler constructor while the activity is constructed, so it is
	 * bound to the main thread's looper and handleMessage runs there even though the task sends
	 * from a background thread.
	 */
	Handler pointHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == CourseDifficultPointsTitleTask.SUCCESS) {
				XApplication.hideLoadingDialog();
				Points[] svoArr = (Points[]) msg.getData()
						.getSerializable("schedules");
				// A null or zero-length array means the student has no classes, so the empty-state
				// layout is shown instead of adding tabs.
				if (svoArr != null && svoArr.length > 0) {

					pointsList = new ArrayList<Points>();
					pointsList.addAll(Arrays.asList(svoArr));

					for (Points p : pointsList) {
						stringList.add(p.getClassname());

						CourseDifficultPointsFragment c = new CourseDifficultPointsFragment();
						c.setStudentid(studentId);
						c.setTitle(p.getClassname());
						c.setAgencyid(p.getAgencyid());
						c.setOrderinfooaid(p.getOrderinfooaid());
						flist.add(c);
					}

					tabPagerView.addAllPage(CourseDifficultPointsActivity.this,
							stringList, flist);
				} else {
					class_course_difficult_points_empty_rl
							.setVisibility(View.VISIBLE);
				}
			} else if (CourseDifficultPointsTitleTask.ERROR == msg.what) {
				XApplication.hideLoadingDialog();
				Toast.makeText(CourseDifficultPointsActivity.this, "请求失败，稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		};
	};
}
