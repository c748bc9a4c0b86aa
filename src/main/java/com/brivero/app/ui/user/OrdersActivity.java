/*
 * Shows the user's orders on three tabs of a pager that cannot be swiped, reloading the whole list
 * through OrderListTask on every resume and filtering it per tab in setFragmentOrders. Tab 0 shows
 * status 1, tab 2 shows status 0, and tab 1 shows every order. After each load, if any order is
 * younger than 30 minutes, another load is queued on `handler`, which onPause and onDestroy clear.
 * The fragments report delete and pay actions back through DataUpdateListener: a delete runs
 * OrderDeleteTask and reloads on success, and a pay opens PayActivity.
 */
package com.brivero.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.order.AgencyOrderDetail;
import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.PayActivity;
import com.brivero.app.ui.task.OrderDeleteTask;
import com.brivero.app.ui.task.OrderListTask;
import com.brivero.app.ui.widget.XViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrdersActivity extends BaseActivity implements DataUpdateListener {
	public static final int ORDER_STATUS_ALL=-1;
	public static final int ORDER_STATUS_UNPAY=0;
	public static final int ORDER_STATUS_PAID=1;
	public static final int ORDER_STATUS_DELETED=2;
	public static final int ORDER_STATUS_EXPIRED=3;
	private XViewPager viewPager;
	private SectionsPagerAdapter pagerAdapter;
	private OrderListFragment[] fragments;
	/**
	 * Index of the shown tab (0 paid, 1 all, 2 to be paid), and also the fragment that
	 * setFragmentOrders fills; the "orderstate" extra overrides the default of 1.
	 */
	private int currentTabIndex = 1;
	private TextView paidTab;
	private TextView allTab;
	private TextView tobepayTab;
	private final static int NUM_ITEMS = 3;
	private OrderListTask orderListTask;
	private List<AgencyOrderDetail> orders;
	/**
	 * Ages in milliseconds, from the last load, of orders created less than 30 minutes ago; its
	 * largest entry sets the delay of the next automatic reload.
	 */
	List<Long> listtime = new ArrayList<>();
	/**
	 * Holds the queued automatic reload; its callbacks are removed before each new one is queued
	 * and when the screen pauses or is destroyed.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);
		paidTab = (TextView) findViewById(R.id.paid_tab);
		allTab = (TextView) findViewById(R.id.all_tab);
		tobepayTab=(TextView)findViewById(R.id.to_be_pay_tab);
		currentTabIndex=this.getIntent().getIntExtra("orderstate",1);
		// Fragment i becomes the page at position i, so the tab indices used elsewhere match the
		// array.
		fragments = new OrderListFragment[NUM_ITEMS];
		for (int i = 0; i < NUM_ITEMS; i++) {
			fragments[i] = OrderListFragment.newInstance(i);
			fragments[i].setDataUpdateListener(this);
		}
		pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		viewPager = (XViewPager) findViewById(R.id.viewpager);
		// Swiping is off, so the page changes only through onTabClick or setCurrentItem calls.
		viewPager.setEnableScroll(false);
		viewPager.setAdapter(pagerAdapter);
		// The page listener is added after this call, so the first selection does not run
		// setFragmentOrders; orders are still null then and are shown once the first load
		// finishes.
		viewPager.setCurrentItem(currentTabIndex);
		changeTabSelectionState(currentTabIndex);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				viewPager.setCurrentItem(position);
				changeTabSelectionState(position);
				//初始化显示数据
				setFragmentOrders();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter can hand back a fragment restored by the FragmentManager
			// instead of calling getItem, so it is stored in the array and given the listener
			// again; this keeps setFragmentOrders writing to the fragment that is on screen.
			OrderListFragment fragment = (OrderListFragment) super.instantiateItem(container, position);
			fragment.setDataUpdateListener(OrdersActivity.this);
			fragments[position] = fragment;
			return fragment;
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume refreshes the list after returning from PayActivity.
		initData();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Drops the queued reload while hidden; onResume starts a fresh load anyway.
		handler.removeCallbacksAndMessages(null);
	}
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	private void initData(){
		orderListTask = new OrderListTask(this, orderListTaskHandler);
		addTask(orderListTask);
		orderListTask.execute(new HashMap[0]);
	}
	private Handler orderListTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A what of 0 is a successful load; any other value leaves the previous orders and
			// timers as they were.
			if (msg.what == 0) {
				// Each load replaces the list, and listtime is cleared with it.
				orders=new ArrayList<>();
				listtime.clear();
				AgencyOrderDetail[] orderArr = (AgencyOrderDetail[]) AgencyOrderDetail[].class.cast(msg.getData().getSerializable("orders"));
				orders.addAll(Arrays.asList(orderArr));
				Date xianzai=new Date();
				for(int i=0;i<orders.size();i++){
					long oncreatetime=orders.get(i).getCreateTime().getTime();
					long xianzaitime=xianzai.getTime();
					// Age of the order in ms; an order created 12 minutes ago gives 720000, which
					// is under 1800000 (30 minutes), so it is recorded.
					long sx=xianzaitime-oncreatetime;
					if(1000*60*30>sx) {
						listtime.add(sx);
					}
					// Sorts largest first, so listtime.get(0) is the largest age recorded.
					// listtime is cleared at the start of each load, so only ages from this load are
					// in the list.
					Collections.sort(listtime, new Comparator<Long>() {
						@Override
						public int compare(Long lhs, Long rhs) {
							if (lhs < rhs) {
								return 1;

							} else if (lhs > rhs) {
								return -1;
							}
							return 0;
						}
					});
				}
				handler.removeCallbacksAndMessages(null);
				// The delay is the largest recorded age: with orders aged 5 and 20 minutes, the
				// reload runs 1200000 ms later.
				if(listtime.size()>0) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							orderListTask = new OrderListTask(OrdersActivity.this, orderListTaskHandler);
							addTask(orderListTask);
							orderListTask.execute(new HashMap[0]);
						}
					}, listtime.get(0));
				}
        		// Refills the visible tab from the new list.
        		setFragmentOrders();
			}
		}
	};
	/**
	 * Does nothing before the first load. It builds the list for the current tab only; other tabs
	 * are filled when they are selected.
	 */
	private void setFragmentOrders() {
		if(orders!=null) {
			int status=-1;
			// Maps the tab to a status filter: tab 0 gives 1, tab 2 gives 0, and any other tab
			// gives -1, which keeps every order.
			status= currentTabIndex==0?1:2==currentTabIndex?0:-1;
			List<AgencyOrderDetail> sorder = new ArrayList<>();
            for(AgencyOrderDetail ard:orders){
                if(-1==status){
                    sorder.add(ard);
                }
                else if(ard.getStatus()==status){
                    sorder.add(ard);
				}
				else if(ard.getStatus()==status){
					sorder.add(ard);
				}
            }
			fragments[currentTabIndex].setOrders(sorder);
		}
	}

	/**
	 * Also sets currentTabIndex, which setFragmentOrders reads, so it must run before that call.
	 * All three tabs are reset to the medium text color and then the chosen one is colored.
	 */
	private void changeTabSelectionState(int position) {
		currentTabIndex = position;
		paidTab.setBackgroundResource(0);
		paidTab.setTextColor(getResources().getColor(R.color.text_medium));
		allTab.setBackgroundResource(0);
		allTab.setTextColor(getResources().getColor(R.color.text_medium));
        tobepayTab.setBackgroundResource(0);
        tobepayTab.setTextColor(getResources().getColor(R.color.text_medium));
		switch (position) {
			case 0:
				paidTab.setTextColor(getResources().getColor(R.color.rvcode));
				break;
			case 1:
				allTab.setTextColor(getResources().getColor(R.color.rvcode));
				break;
		case 2:
                tobepayTab.setTextColor(getResources().getColor(R.color.rvcode));
                break;
			default:
				break;
		}
	}

	public void onBackBtnClick(View view) {
		finish();
	}

	/**
	 * Maps the clicked view to a tab index, with unknown ids falling to 0, then updates the tab
	 * state, the page and the shown orders in that order.
	 */
	public void onTabClick(View view) {
		int index = 0;
		switch (view.getId()) {
			case R.id.all_tab:
				index = 1;
				break;
			case R.id.to_be_pay_tab:
				index = 2;
				break;
			case R.id.paid_tab:
				index = 0;
				break;
			default:
				break;
		}
		changeTabSelectionState(index);
		viewPager.setCurrentItem(index);
		setFragmentOrders();
	}

	@Override
	public void onDelete(AgencyOrderDetail orderDetail) {
		for(int i=0;i<orders.size();i++){
			if(orderDetail.getId()==orders.get(i).getId()){
				orders.remove(i);
				break;
			}
		}
		HashMap<String, String> pramers=new HashMap<>();
		pramers.put("order_id",orderDetail.getId()+"");
		OrderDeleteTask detailtask= new OrderDeleteTask(this, detailHandler);
		addTask(detailtask);
		detailtask.execute(pramers);
		showLodingDialog("正在取消订单");
		orders.remove(orderDetail);
	}

	@Override
	public void onPay(AgencyOrderDetail orderDetail) {
		// The price goes as a string extra and the id under "orderId".
		Intent intent=new Intent(this, PayActivity.class);
		intent.putExtra("orderPrice",orderDetail.getTotalPrice()+"");
		intent.putExtra("orderId",orderDetail.getId());
		startActivity(intent);
	}
	private Handler detailHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideLoadingDialog();
			// A what of 0 shows success and reloads the orders; any other value shows a failure
			// toast.
			if (msg.what == 0) {
				getMyApp().makeToast("成功取消订单");
				initData();
			} else {
				getMyApp().makeToast("操作失败");
			}
		}
	};
}
