/*
 * Loads the user's coupons once, when the screen is created, and shows them in a list. onCreate
 * starts a CouponListTask with no parameter maps, registers it through addTask and shows a loading
 * dialog. couponListTaskHandler hides the dialog and, on code 0, wraps the serialized "coupons"
 * array in a CouponAdapter. An empty array also shows the date_rl panel with a notice that there
 * are no coupons. Any other code only hides the dialog.
 */
package com.brivero.app.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.coupons.CouponsWithOther;
import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.adapter.user.CouponAdapter;
import com.brivero.app.ui.task.CouponListTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠券列表  Activity
 *
 */
public class CouponsActivity extends BaseActivity{
	LinearLayout date_rl;
	TextView date_txt;
	private ListView listView;
	private CouponAdapter couponAdapter;
	private CouponListTask couponListTask;
	private  List<CouponsWithOther> coupons;
	private Handler couponListTaskHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			if (msg.what == 0) {
				Bundle data = msg.getData();
				CouponsWithOther[] arr = (CouponsWithOther[]) data.getSerializable("coupons");
				coupons = new ArrayList<CouponsWithOther>();
				coupons.addAll(Arrays.asList(arr));
				couponAdapter = new CouponAdapter(CouponsActivity.this, android.R.layout.simple_list_item_1, coupons);
				listView.setAdapter(couponAdapter);
				if(coupons.size()==0){
					date_rl.setVisibility(View.VISIBLE);
					date_txt.setText("您还没有优惠券！");
				}
				listView.setVisibility(View.VISIBLE);
				couponAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		date_rl = (LinearLayout) findViewById(R.id.date_rl);
		date_txt = (TextView)findViewById(R.id.date_txt);
		listView = (ListView) findViewById(R.id.list);
		couponListTask = new CouponListTask(this,couponListTaskHandler);
		addTask(couponListTask);
		// new HashMap[0] passes an empty varargs array, so the task receives no parameter maps.
		couponListTask.execute(new HashMap[0]);
		// The dialog is shown after execute, yet before any reply is handled. The Handler was
		// created on the main thread, so its message is processed only after onCreate returns.
		showLodingDialog("正在加载...");
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

			}
		});
	}
	
	public void onBackBtnClick(View v){
		finish();
	}
}
