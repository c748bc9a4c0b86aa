/*
 * Shows two favorites pages, courses and collected dynamics, in an XViewPager under a two-tab
 * header. Swiping to a page and tapping a tab both lead to changeTabSelectionState. That method
 * resets both tab labels to the medium text colour and highlights the one at the given index. A
 * tab tap also moves the pager. SectionsPagerAdapter creates the fragment for each index and
 * reports a fixed count of two.
 */
package com.brivero.app.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.module.collect.CollectDynamicFragment;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.widget.XViewPager;

/**
 * 我喜欢的 TAB界面
 */
public class FavoriteActivity extends BaseActivity {
    /**
     * Must match the positions getItem handles, 0 and 1. A larger count would make getItem return
     * null for the extra pages.
     */
    private static final int NUM_ITEMS = 2;

    private SectionsPagerAdapter pagerAdapter;
    private TextView courseTab;
    private TextView otherTab;
    private XViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        courseTab = (TextView) findViewById(R.id.course_tab);
        otherTab = (TextView) findViewById(R.id.other_tab);

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = (XViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab header in step with swipes. Tab taps update the header themselves
                // in onTabClick.
                viewPager.setCurrentItem(position);
                changeTabSelectionState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeTabSelectionState(int position) {
        // un select others
        courseTab.setBackgroundResource(0);
        courseTab.setTextColor(getResources().getColor(R.color.text_medium));
        otherTab.setBackgroundResource(0);
        otherTab.setTextColor(getResources().getColor(R.color.text_medium));
        switch (position) {
            case 0:
                courseTab.setTextColor(getResources().getColor(R.color.rvcode));
                break;
            case 1:
                otherTab.setTextColor(getResources().getColor(R.color.rvcode));
                break;
            default:
                break;
        }
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    public void onTabClick(View view) {
        // An unknown view id falls back to index 0, the courses tab.
        int index = 0;
        switch (view.getId()) {
            case R.id.course_tab:
                index = 0;
                break;
            case R.id.other_tab:
                index = 1;
                break;
            default:
                break;
        }
        changeTabSelectionState(index);
        viewPager.setCurrentItem(index);
    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment stored for that
            // position. Each fragment is therefore created once and then reused.
            Fragment f = null;
            if (position == 0) {
                f = FavoriteCourseListFragment.newInstance();
            } else if (1 == position) {
            	f = CollectDynamicFragment.newInstance();
            }
            return f;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }
}
