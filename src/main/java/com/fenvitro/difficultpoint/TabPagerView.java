/*
 * A tabbed pager built from tab_pager_layout: a scrolling row of title TextViews, a slide
 * indicator image and a ViewPager of fragments. addAllPage fills both lists, attaches this view as
 * page listener and creates the adapter, so it must run before addOnePage or RemoveOnePage.
 * mFragmentList and mButtonTitle are kept in step, so index i is both a tab and a page. Tapping a
 * title moves the pager; page scrolling moves the indicator and scrolls the row to keep it
 * visible; selecting a page recolours the titles and tells the optional listener.
 */
package com.fenvitro.difficultpoint;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivero.app.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    
    /*左右滑动*/
    private ViewPager mViewPager;
    /*功能切换按钮滑动*/
    private ImageView mSlide;
    /*功能切换按钮放置*/
    private LinearLayout mButtonLinear;
    /*页面集合*/
    private List<Fragment> mFragmentList;
    /*底层 Activity*/
    private FragmentActivity mActivity;
    /*布局控制*/
    private HorizontalScrollView mButtonScrollSlide;
    /*按钮集合*/
    private List<TextView> mButtonTitle;
    /*按钮数量*/
    private int mMaxHolCount;
    /*滑动条宽度*/
    private int mSlideWidth;
    /*滑动空间 控制出现滚动条*/
    private int mSlideWidthSpace;
    /*滑动空间*/
    private int mSlideWidthScroll;
    /*滑动条高度*/
    private int mSlideHeight;
    /**
     * Created by addAllPage; addOnePage and RemoveOnePage use it, so they need addAllPage to have
     * run first.
     */
    private PagerAdapter mPageAdapter;
    /**
     * Inset of the indicator; every path here sets it to 0.
     */
    private int manualPadding;

    public void setOnTabPagerChangeListener(OnTabPagerChangeListener onTabPagerChangeListener) {
        this.onTabPagerChangeListener = onTabPagerChangeListener;
    }

    OnTabPagerChangeListener onTabPagerChangeListener;

    /**
     * Only the attribute constructor inflates the layout and creates the lists; a view built with
     * this one has neither.
     */
    public TabPagerView(Context context) {
        super(context);
    }
    public TabPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Up to three tabs share the screen width before the row switches to fixed-width scrolling
        // tabs; setMaxTitle changes the limit.
        mMaxHolCount = 3;
        manualPadding = 0;

        // 28dp converted to pixels, e.g. 56 at density 2.0.
        mSlideHeight = (int) (28 * getResources().getDisplayMetrics().density);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_pager_layout, this);
        mViewPager = (ViewPager) findViewById(R.id.table_page);
        // The context must be a FragmentActivity, or this cast throws.
        mActivity = (FragmentActivity) context;
        mFragmentList = new ArrayList<Fragment>();
        mButtonTitle = new ArrayList<TextView>();

        mButtonScrollSlide = (HorizontalScrollView) findViewById(R.id.table_button_scroll);
        mSlide = (ImageView) findViewById(R.id.table_slide);
        mButtonLinear = (LinearLayout) findViewById(R.id.table_button_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    /**
     * 添加单页
     */
    public void addOnePage(Fragment f, String title) {
        // The title is appended at the same index as its page, and the whole tab row is rebuilt to
        // the new count.
        mFragmentList.add(f);

        TextView ntv = new TextView(mActivity);
        ntv.setTextSize(14);
        ntv.setTextColor(getResources().getColor(R.color.tab_txt_n));
        ntv.setGravity(Gravity.CENTER);
        ntv.setText(title);
        ntv.setOnClickListener(this);
        mButtonTitle.add(ntv);
        RefreshTableButton();

        mPageAdapter.notifyDataSetChanged();
    }

    public void addAllPage(FragmentActivity activity, List<String> tabDatas, List<Fragment> fragments) {

        // Replaces all pages; fragments needs at least as many entries as tabDatas, and any extra
        // fragments are ignored.
        mFragmentList.clear();
        mButtonTitle.clear();

        for (int i = 0; i < tabDatas.size(); i++) {
            mFragmentList.add(fragments.get(i));
            TextView ntv = new TextView(mActivity);
            ntv.setTextSize(15);
            ntv.setTextColor(getResources().getColor(R.color.tab_txt_n));
            ntv.setGravity(Gravity.CENTER);
            ntv.setText(tabDatas.get(i));
            ntv.setOnClickListener(this);
            mButtonTitle.add(ntv);
            // The row is rebuilt on each pass, so tab widths always match the current count.
            RefreshTableButton();
        }
        showTabTxtColor(0);
        // Keeps up to four pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOnPageChangeListener(this);
        // getCount follows the fragment list, so later addOnePage or RemoveOnePage calls
        // change what getCount returns.
        mPageAdapter = new PagerAdapter(activity.getSupportFragmentManager(), tabDatas.size());
        mViewPager.setAdapter(mPageAdapter);
    }

    public void setMaxTitle(int count) {
        mMaxHolCount = count;
    }

    public void RemoveOnePage(int index) {
        // An index at or past the end is ignored.
        if (index < mFragmentList.size()) {
            mFragmentList.remove(index);
            mButtonTitle.remove(index);
            RefreshTableButton();
            mPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets indicator and tab width from the page count: with n pages and n at most mMaxHolCount,
     * each tab gets screen width / n (1080 / 2 = 540); with more, each gets screen width /
     * mMaxHolCount (1080 / 3 = 360) and the row scrolls.
     */
    private void RefreshButton() {
        mButtonLinear.removeAllViews();
        // With no pages the indicator is hidden and the row stays empty.
        if (mFragmentList.size() == 0) {
            mSlide.setVisibility(View.INVISIBLE);
        } else if (mFragmentList.size() <= mMaxHolCount) {
            mSlideWidth = (mSlideWidthSpace / mFragmentList.size());
            manualPadding = 0;
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mSlide.getLayoutParams();
            relativeParams.leftMargin = manualPadding;
            relativeParams.width = mSlideWidth - manualPadding * 2;
            mSlide.setVisibility(View.VISIBLE);
            mSlide.setLayoutParams(relativeParams);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mSlideWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            for (TextView tv : mButtonTitle) {
                mButtonLinear.addView(tv, linearParams);
            }
        } else {
            mSlideWidth = mSlideWidthScroll;
            manualPadding = 0;
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mSlide.getLayoutParams();
            mSlide.setVisibility(View.VISIBLE);
            relativeParams.leftMargin = manualPadding;
            relativeParams.width = mSlideWidth - manualPadding * 2;
            mSlide.setLayoutParams(relativeParams);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mSlideWidthScroll,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            for (TextView tv : mButtonTitle) {
                mButtonLinear.addView(tv, linearParams);
            }
        }
    }

    private void RefreshTableButton() {
        // Screen width and scroll tab width are read only on the first refresh, so a later
        // setMaxTitle leaves mSlideWidthScroll unchanged.
        if (mSlideWidthSpace <= 0) {
            mSlideWidthSpace = getResources().getDisplayMetrics().widthPixels;
            mSlideWidthScroll = mSlideWidthSpace / mMaxHolCount;
            RefreshButton();
        } else {
            RefreshButton();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mSlide.getLayoutParams();
        // The indicator's left edge tracks the pager: page 1 at offset 0.5 with tab width 360
        // gives 540.
        float x = (position + positionOffset) * mSlideWidth;
        relativeParams.leftMargin = (int) x;
        // If the indicator starts left of the visible part of the row, the row scrolls to its left
        // edge.
        if (mButtonScrollSlide.getScrollX() > relativeParams.leftMargin) {
            mButtonScrollSlide.scrollTo(relativeParams.leftMargin, 0);
        }
        // If its right edge passes the visible part, the row scrolls just far enough, e.g. left
        // 1080 plus width 360 against screen 1080 scrolls to 360.
        if (relativeParams.leftMargin + mSlideWidth > mSlideWidthSpace + mButtonScrollSlide.getScrollX()) {
            mButtonScrollSlide.scrollTo((relativeParams.leftMargin + mSlideWidth - mSlideWidthSpace), 0);
        }
        relativeParams.leftMargin += manualPadding;
        mSlide.setLayoutParams(relativeParams);
    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the selected title, then forwards the position to the listener if one is set.
        showTabTxtColor(position);
        if (onTabPagerChangeListener!=null){
            onTabPagerChangeListener.onPageSelected(position);
        }
    }

    /**
     * 设置按钮颜色
     */
    private void showTabTxtColor(int posi) {
        // The title at posi gets the selected colour and every other title the normal one; a
        // position outside the list leaves all of them normal.
        for (int i = 0; i < mButtonTitle.size(); i++) {
            if (i ==posi) {
                mButtonTitle.get(i).setTextColor(getResources().getColor(R.color.tab_txt_p));
            } else {
                mButtonTitle.get(i).setTextColor(getResources().getColor(R.color.tab_txt_n));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped title by identity; its index is also its page index, since both lists
        // are kept in step.
        for (int i = 0; i < mButtonTitle.size(); i++) {
            if (v == mButtonTitle.get(i)) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from the outer view's list, so changes made there show after
            // notifyDataSetChanged.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    public interface OnTabPagerChangeListener{
        void onPageSelected(int position);
    }
}
