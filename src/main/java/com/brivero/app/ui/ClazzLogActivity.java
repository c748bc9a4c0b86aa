/*
 * Shows a student's class attendance log in three swipeable pages (current week, current month,
 * all) under three tabs, with an advert carousel above them. onCreate reads studentId from the
 * launching intent and gives it to SectionsPagerAdapter, which builds one ClazzLogFragment per
 * page and pairs each page position with the matching entry of TYPES. Page swipes and tab clicks
 * both go through changeTabSelectionState, so tab index and page index share the mapping 0 = week,
 * 1 = month, 2 = all. onCreate also starts an AdvertisementTask, and its handler fills the
 * carousel through initViewPager and makes the advert area visible once adverts arrive.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.AdvInfo;
import com.brivero.app.R;
import com.brivero.app.ui.task.AdvertisementTask;
import com.brivero.app.ui.widget.gallery.XViewPaper;
import com.brivero.app.util.AdvertisementUtils;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ClazzLogActivity extends BaseActivity {

    /**
     * Page count returned by getCount; it must equal the length of TYPES, because getItem indexes
     * TYPES by position and a larger count would overrun the array.
     */
    private static final int NUM_ITEMS = 3;

    private static final String TYPE_CURRENT_WEEK = "1";
    private static final String TYPE_CURRENT_MONTH = "2";
    private static final String TYPE_ALL = "3";

    /**
     * Maps a page position to the type sent to its fragment: position 0 gives "1", 1 gives "2", 2
     * gives "3".
     */
    private static final String[] TYPES = new String[]{TYPE_CURRENT_WEEK, TYPE_CURRENT_MONTH, TYPE_ALL};

    private TextView curWeekTab;
    private TextView curMonthTab;
    private TextView allTab;

    private ViewPager viewPager;
    private SectionsPagerAdapter pagerAdapter;
    private String studentId;

    private AdvertisementTask advertisementTask;
    /**
     * Created with the no-argument Handler constructor during activity construction, so it is
     * bound to the main looper and may touch views. Only what == 0 counts as a result, and the
     * carousel is built only for a non-empty array.
     */
    private Handler advertisementTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                AdvInfo[] dataArr = (AdvInfo[]) bundle.getSerializable("advs");
                if (dataArr != null && dataArr.length > 0) {
                    // A fresh list on each result, so repeated responses replace the adverts
                    // instead of adding to them.
                    advs = new ArrayList<>();
                    advs.addAll(Arrays.asList(dataArr));
                    initViewPager();
                    advLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private XViewPaper xViewPaper;
    private LinearLayout ovalLayout;
    private RelativeLayout advLayout;
    private List<View> listViews;
    private List<AdvInfo> advs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz_log);

        // May be null if the extra is missing; it is passed on unchanged, and each fragment then
        // shows its empty view without making a request.
        studentId = getIntent().getStringExtra("studentId");

        xViewPaper = (XViewPaper) findViewById(R.id.gallery);
        ovalLayout = (LinearLayout) findViewById(R.id.vb);
        advLayout = (RelativeLayout) findViewById(R.id.ad);

        curWeekTab = (TextView) findViewById(R.id.cur_week_tab);
        curMonthTab = (TextView) findViewById(R.id.cur_month_tab);
        allTab = (TextView) findViewById(R.id.all_tab);

        // Create the adapter that will return a fragment for each of the three
        // time ranges.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), studentId);

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // changeTabSelectionState is not called here, so the starting tab styling comes from the
        // layout.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes. Together with onTabClick it keeps the highlighted tab in step
                // with the visible page in both directions.
                viewPager.setCurrentItem(position);
                changeTabSelectionState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        HashMap<String, String> advParam = Maps.newHashMap();
        advParam.put("app_page", "3");
        advertisementTask = new AdvertisementTask(this, advertisementTaskHandler);
        addTask(advertisementTask);
        advertisementTask.execute(advParam);
    }

    /**
     * tab的选择状态
     */
    private void changeTabSelectionState(int position) {
        // Every tab is reset to the plain style first, so at most one ends up highlighted. A
        // position outside 0..2 leaves all three plain.
        curWeekTab.setBackgroundResource(0);
        curWeekTab.setTextColor(getResources().getColor(R.color.text_medium));
        allTab.setBackgroundResource(0);
        allTab.setTextColor(getResources().getColor(R.color.text_medium));
        curMonthTab.setBackgroundResource(0);
        curMonthTab.setTextColor(getResources().getColor(R.color.text_medium));

        switch (position) {
            case 0:
                curWeekTab.setBackgroundResource(R.mipmap.tab_selected_bottom_border);
                curWeekTab.setTextColor(getResources().getColor(R.color.rvcode));
                break;
            case 1:
                curMonthTab.setBackgroundResource(R.mipmap.tab_selected_bottom_border);
                curMonthTab.setTextColor(getResources().getColor(R.color.rvcode));
                break;
            case 2:
                allTab.setBackgroundResource(R.mipmap.tab_selected_bottom_border);
                allTab.setTextColor(getResources().getColor(R.color.rvcode));
                break;
        }
    }

    /**
     * 返回按钮的点击事件
     */
    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * tab按钮的点击事件
     */
    public void onTabClick(View view) {
        // Defaults to 0, so an unrecognised view id falls back to the current-week page.
        int position = 0;
        switch (view.getId()) {
            case R.id.cur_week_tab:
                position = 0;
                break;
            case R.id.cur_month_tab:
                position = 1;
                break;
            case R.id.all_tab:
                position = 2;
                break;
        }
        // When the page actually changes, ViewPager.setCurrentItem also fires onPageSelected,
        // which applies the same highlight a second time with no further effect.
        changeTabSelectionState(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * 初始化广告轮播
     */
    private void initViewPager() {

        // Rebuilt on every call, one ImageView per advert in list order.
        listViews = new ArrayList<>();
        for (int i = 0; i < advs.size(); i++) {
            // Declared final so each click listener captures its own advert and opens that one.
            final AdvInfo advInfo = advs.get(i);
            ImageView imageView = new ImageView(this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvertisementUtils.open(ClazzLogActivity.this, advInfo);
                }
            });
            // The advert's image path is inserted as the name query parameter. R.mipmap.empty is
            // passed to ImageUtils.loadImage as its default image resource.
            String imageUrl = String.format("http://images.example/app/imagedelivery?name=%s", advInfo.getImgPath());
            ImageUtils.loadImage(this, imageView, imageUrl, R.mipmap.empty);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listViews.add(imageView);
        }
        // Hands the image views, the dot container ovalLayout, the dot item layout and the focused
        // and normal dot drawables to the carousel.
        xViewPaper.start(this, listViews, 4000, ovalLayout, R.layout.ad_bottom_item,
                R.id.ad_item_v, R.drawable.dot_focused, R.drawable.dot_normal);
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the fragment manager, so getItem runs
     * only when the fragment for a position does not exist yet.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {

        private String studentId;

        public SectionsPagerAdapter(FragmentManager fm, String studentId) {
            super(fm);
            this.studentId = studentId;
        }

        @Override
        public Fragment getItem(int position) {
            return ClazzLogFragment.newInstance(studentId, TYPES[position]);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }
}
