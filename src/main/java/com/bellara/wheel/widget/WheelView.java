/*
 * Shows adapter rows in a ScrollView around a vertical LinearLayout, padded at top and bottom with
 * visibleItems/2 empty rows so the first and last items can reach the middle band. Measuring the
 * first row fixes itemHeight and sizes the view to exactly visibleItems rows. A scroll offset of
 * currentItem * itemHeight puts that item in the band. When a touch ends, a polling Runnable waits
 * until scrolling stops, then snaps to the nearest item and reports the change through
 * changeCurrent. Adapter data changes and visibleItems changes rebuild all rows.
 */
package com.bellara.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellara.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems rows of the adapter's items, the middle row is the current
 * item. A scroll or fling snaps to the nearest item and reports the change.
 */
public class WheelView extends ScrollView {
    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private WheelViewAdapter viewAdapter;
    /**
     * Half of this, rounded down, is the number of empty padding rows above and below the items
     * and the row index of the middle band.
     */
    private int visibleItems = 3;
    /**
     * Stays 0 until the first measure; snap does nothing while it is 0.
     */
    private int itemHeight;
    private int currentItem;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    /**
     * Checks scrollY every 50 ms; once two checks see the same value the fling has ended and snap
     * runs. lastY goes back to -1 so the next poll starts fresh.
     */
    private final Runnable scrollStopCheck = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            if (getScrollY() != lastY) {
                lastY = getScrollY();
                postDelayed(this, 50);
            } else {
                lastY = -1;
                snap();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        linePaint.setColor(Color.parseColor("#83cde6"));
        linePaint.setStrokeWidth(2);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
    }

    /**
     * Unregistering the old adapter stops its data changes from rebuilding this wheel.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamps into range, e.g. index 9 with 4 items gives 3; an empty or missing adapter is
     * ignored. Before the first measure itemHeight is 0, so the scroll lands at 0, but onLayout
     * scrolls again to the right offset.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollTo(0, index * itemHeight);
        changeCurrent(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Recolours the rows on every call but notifies listeners only when the index really changes.
     */
    private void changeCurrent(int index) {
        int old = currentItem;
        currentItem = index;
        markCurrent();
        if (old != index) {
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
    }

    /**
     * Rows are offset empties, then every item, then offset empties, e.g. 5 visible and 10 items
     * gives 2 + 10 + 2 = 14 rows. An out-of-range currentItem is clamped to the last item without
     * notifying listeners.
     */
    private void rebuildItems() {
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int offset = visibleItems / 2;
        int count = viewAdapter.getItemsCount();
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(viewAdapter.getEmptyItem(null, itemsLayout));
        }
        for (int i = 0; i < count; i++) {
            itemsLayout.addView(viewAdapter.getItem(i, null, itemsLayout));
        }
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(viewAdapter.getEmptyItem(null, itemsLayout));
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        markCurrent();
        requestLayout();
    }

    /**
     * Child i shows item i - offset, so only the row of currentItem gets the highlight colour;
     * rows that are not TextViews are left alone.
     */
    private void markCurrent() {
        int offset = visibleItems / 2;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View v = itemsLayout.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i - offset == currentItem ? Color.parseColor("#0288ce") : Color.GRAY);
            }
        }
    }

    private void snap() {
        if (itemHeight == 0 || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Rounds to the nearest item, e.g. scrollY 130 with 60 px rows gives 2.17, so item 2 at
        // scrollY 120.
        int index = Math.round((float) getScrollY() / itemHeight);
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        smoothScrollTo(0, index * itemHeight);
        changeCurrent(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first row is measured at an unspecified height and its height is used for every row,
        // so rows must share one height; e.g. 48 px rows with 5 visible force the view to exactly
        // 240 px.
        if (itemsLayout.getChildCount() > 0) {
            View first = itemsLayout.getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the offset after each layout, so the current item stays in the band after a
        // resize or a setCurrentItem made before itemHeight was known.
        scrollTo(0, currentItem * itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // The poll starts only when the finger lifts or the gesture is cancelled; removing the
        // pending check first keeps a single poll chain running.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(scrollStopCheck);
            post(scrollStopCheck);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The band is in content coordinates, so getScrollY is added to keep the lines still on
        // screen, e.g. scrollY 120, 60 px rows, 5 visible: lines at 240 and 300, which is 120 and
        // 180 on screen.
        int top = getScrollY() + itemHeight * (visibleItems / 2);
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
