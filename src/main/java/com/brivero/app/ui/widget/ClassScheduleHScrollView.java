package com.brivero.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scroll position, so another view can follow it.
 */
public class ClassScheduleHScrollView extends HorizontalScrollView {
    /**
     * Only one listener is kept; setting a new one replaces the old, and null stops reporting.
     */
    private ScrollChangeListener scrollChangeListener;

    public ClassScheduleHScrollView(Context context) {
        super(context);
    }

    public ClassScheduleHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the view's own scroll state is updated before the listener
        // hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            // l is the new horizontal offset in pixels; a follower can scrollTo(l, …) to stay
            // aligned.
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
