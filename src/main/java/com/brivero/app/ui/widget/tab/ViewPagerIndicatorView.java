/*
 * Builds a row of equal-width tab titles above a ViewPager that fills the rest of the height.
 * setupLayout pairs titles with views by index: a tab tap moves the pager, and each page change
 * recolours the tabs and passes that page's title to the listener. The green tab follows the
 * current page. The listener is read when a page changes, so it may be set before or after
 * setupLayout.
 */
package com.brivero.app.ui.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles over a pager of views; tapping a title or swiping changes the page, and the
 * listener gets the title of the page now shown.
 */
public class ViewPagerIndicatorView extends LinearLayout {
    private final LinearLayout tabs;
    private final ViewPager pager;
    private PageChangeListener pageChangeListener;

    public ViewPagerIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The pager gets height 0 with weight 1, so it takes all the height the tab row leaves.
     */
    public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * titles is read by page position, so it needs at least as many entries as views. A tab whose
     * index has no page moves the pager only as far as its last page.
     */
    public void setupLayout(final List<String> titles, final List<View> views) {
        tabs.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            // The loop index is copied into a final local so each click listener keeps its own
            // page number.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Weight 1 with width 0 splits the row evenly; three titles each get a third.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Listeners are cleared first, so calling setupLayout again does not stack old page
        // listeners that would use the old titles list.
        pager.clearOnPageChangeListeners();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each view is added once, when the pager asks for its position, and is removed in
                // destroyItem when the page leaves the pager's window.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab colour and the listener both follow this callback, which the pager fires
                // for taps and swipes alike.
                markTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onChange(titles.get(position));
                }
            }
        });
        // The pager sends no page-selected event for the first page, so tab 0 is marked here and
        // the listener is not called for it.
        markTab(0);
    }

    /**
     * Every tab is recoloured: green for the current position and grey for the others.
     */
    private void markTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#55c13d") : Color.GRAY);
        }
    }

    /**
     * A single listener is kept; a later call replaces it, and null silences it.
     */
    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public interface PageChangeListener {
        /**
         * tag is the title of the page that became current.
         */
        void onChange(String tag);
    }
}
