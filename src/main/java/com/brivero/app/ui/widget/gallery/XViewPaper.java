package com.brivero.app.ui.widget.gallery;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Banner: pages through the given views in a loop, moving on by itself every interval ms, with
 * one dot per page in an optional dot row. Two views take turns without a loop: a view stands in
 * one place only, and a looped page's two neighbours would both be the other view.
 */
public class XViewPaper extends ViewPager {
    private final Handler handler = new Handler();
    private List<View> views;
    private int interval;

    private final Runnable autoNext = new Runnable() {
        @Override
        public void run() {
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            handler.postDelayed(this, interval);
        }
    };

    public XViewPaper(Context context) {
        super(context);
    }

    public XViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Context context, List<View> views, int interval, final LinearLayout ovalLayout,
                      int ovalLayoutId, final int ovalLayoutItemId, final int focusedId, final int normalId) {
        this.views = views;
        this.interval = interval;
        handler.removeCallbacks(autoNext);
        clearOnPageChangeListeners();
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
            for (int i = 0; i < views.size(); i++) {
                ovalLayout.addView(LayoutInflater.from(context).inflate(ovalLayoutId, ovalLayout, false));
            }
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                        ovalLayout.getChildAt(i).findViewById(ovalLayoutItemId)
                                .setBackgroundResource(i == position % ovalLayout.getChildCount() ? focusedId : normalId);
                    }
                }
            });
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return XViewPaper.this.views.size() > 2 ? Integer.MAX_VALUE : XViewPaper.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = XViewPaper.this.views.get(position % XViewPaper.this.views.size());
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view may already show on another position of the loop; it is moved there
                // in instantiateItem, so nothing is removed here.
            }
        });
        if (views.size() > 2) {
            setCurrentItem(views.size() * 1000, false);
        }
        if (views.size() > 1) {
            handler.postDelayed(autoNext, interval);
        }
        if (ovalLayout != null && views.size() > 0) {
            ovalLayout.getChildAt(0).findViewById(ovalLayoutItemId).setBackgroundResource(focusedId);
            for (int i = 1; i < views.size(); i++) {
                ovalLayout.getChildAt(i).findViewById(ovalLayoutItemId).setBackgroundResource(normalId);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoNext);
        super.onDetachedFromWindow();
    }
}
