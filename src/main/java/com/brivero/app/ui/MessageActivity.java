/*
 * Hosts two message lists in a pager, with two tab labels above it kept in step with the current
 * page. Page 0 holds an ActivitiesMessageFragment and page 1 a MessageFragment, and the pager
 * starts on page 1. Swiping reaches changeTabSelectionState through onPageSelected, and a tab
 * click calls it directly before moving the pager.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.ui.widget.XViewPager;

public class MessageActivity  extends BaseActivity {
	/**
	 * Static so that the static adapter below can read it. It must match the pages getItem can
	 * build.
	 */
	private static final int NUM_ITEMS = 2;
	private SectionsPagerAdapter pagerAdapter;

	private TextView courseTab;
	private TextView otherTab;

	private XViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);

		courseTab = (TextView) findViewById(R.id.course_tab);
		otherTab = (TextView) findViewById(R.id.other_tab);

		pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		viewPager = (XViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		// 默认显示第二个Tab。
		viewPager.setCurrentItem(1);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int positon, float positionOffset,
					int offsetPixels) {

			}

			@Override
			public void onPageSelected(int positon) {
				viewPager.setCurrentItem(positon);
				changeTabSelectionState(positon);

			}

			@Override
			public void onPageScrollStateChanged(int e) {

			}
		});

	}

	public static class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 gets a MessageFragment. FragmentPagerAdapter calls this
			// only when no fragment exists yet for that position.
			if (position == 0){
				return new ActivitiesMessageFragment();
			}
			return new MessageFragment();
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

	}
	private void changeTabSelectionState(int index) {
		// Both tabs are reset first, so exactly one is highlighted for index 0 or 1 and neither
		// for any other index.
		courseTab.setBackgroundResource(0);
		courseTab.setTextColor(getResources().getColor(
				R.color.text_medium));

		otherTab.setBackgroundResource(0);
		otherTab.setTextColor(getResources().getColor(
				R.color.text_medium));

		switch (index) {
		case 0:
			courseTab.setBackgroundResource(R.mipmap.tab_selected_bottom_border);
			courseTab
					.setTextColor(getResources().getColor(R.color.rvcode));
			break;
		case 1:
			otherTab.setBackgroundResource(R.mipmap.tab_selected_bottom_border);
			otherTab
					.setTextColor(getResources().getColor(R.color.rvcode));
			break;
		}
	}

	public void onBackBtnClick(View view) {
		finish();
	}


	public void onTabClick(View view) {
		// A view that is neither tab falls back to index 0.
		int index = 0;
		switch (view.getId()) {
		case R.id.course_tab:
			index = 0;
			break;
		case R.id.other_tab:
			index = 1;
			break;
		}
		changeTabSelectionState(index);
		viewPager.setCurrentItem(index);
	}
}
