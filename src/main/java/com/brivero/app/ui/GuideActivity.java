/*
 * Shows a four-page swipeable introduction, whose last page carries a button that clears the
 * first-launch flag and moves on to SplashActivity. All page views are built once in onCreate and
 * kept in pageViews. The adapter only attaches and detaches those same objects as the pager asks.
 */
package com.brivero.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.brivero.app.R;
import com.brivero.app.util.PrefUtils;

import java.util.ArrayList;

public class GuideActivity extends Activity {

	private ViewPager viewPager;

	private ArrayList<View> pageViews;

	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = (ViewPager) findViewById(R.id.pages);
		inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		pageViews.add(createView(0));
		pageViews.add(createView(1));
		pageViews.add(createView(2));
		pageViews.add(createView(3));
		viewPager.setAdapter(new GuidePageAdapter());
	}

	/**
	 * Index 0 to 3 picks a background image, and any other index falls back to the first image.
	 * Only index 3 shows the end button.
	 */
	private View createView(int index) {
		View view = inflater.inflate(R.layout.item_guide, null);
		int imageRes = R.mipmap.guide0;
		switch (index) {
		case 0:
			imageRes = R.mipmap.guide0;
			break;
		case 1:
			imageRes = R.mipmap.guide1;
			break;
		case 2:
			imageRes = R.mipmap.guide2;
			break;
		case 3:
			imageRes = R.mipmap.guide3;
			view.findViewById(R.id.end_button).setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		view.setBackgroundResource(imageRes);
		return view;
	}

	public void onEndButtonClick(View view) {
		// 移除新用户标识
		PrefUtils.removeFirstLaunch(GuideActivity.this);
		// 跳转起始页
		startActivity(new Intent(GuideActivity.this, SplashActivity.class));
		// Finishing keeps the guide out of the back stack once the splash screen opens.
		finish();
	}

	class GuidePageAdapter extends PagerAdapter {

		// 引导页数量
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are matched by the view itself, because instantiateItem returns the stored
			// view as the page key.
			return view == object;
		}

		@Override
		public void destroyItem(View v, int position, Object object) {
			((ViewPager) v).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View v, int position) {
			((ViewPager) v).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so restoreState has nothing to apply.
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

	}

}
