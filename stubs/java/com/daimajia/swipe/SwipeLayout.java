// Stand-in for AndroidSwipeLayout: a row whose top (last) child can be dragged left to reveal the bottom (first) child.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub only drags the surface leftward, with the bottom view pinned to
 * the right edge; it has no other drag edges or show modes and no open() or close(), so a row
 * opens or closes only by hand.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private static final int CLOSED = 0, OPEN = 1, MOVING = 2;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private int offset;
    private int status = CLOSED;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == surface() && bottom() != null;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft() - range(), Math.min(left, getPaddingLeft()));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                moved(left - getPaddingLeft());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(SwipeLayout.this, xvel, yvel);
                boolean open = xvel < 0 || (xvel == 0 && -offset > range() / 2);
                dragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? range() : 0), releasedChild.getTop());
                invalidate();
            }
        });
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int range() {
        View bottom = bottom();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void moved(int newOffset) {
        int old = offset;
        offset = newOffset;
        List<SwipeListener> current = new ArrayList<>(listeners);
        if (old == 0 && newOffset != 0) {
            for (SwipeListener l : current) l.onStartOpen(this);
        } else if (old == -range() && newOffset != old) {
            for (SwipeListener l : current) l.onStartClose(this);
        }
        for (SwipeListener l : current) l.onUpdate(this, newOffset, 0);
        if (newOffset == -range() && status != OPEN) {
            status = OPEN;
            for (SwipeListener l : current) l.onOpen(this);
        } else if (newOffset == 0 && status != CLOSED) {
            status = CLOSED;
            for (SwipeListener l : current) l.onClose(this);
        } else if (newOffset != 0 && newOffset != -range()) {
            status = MOVING;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View back = bottom();
        View front = surface();
        if (back != null) {
            int r = right - left - getPaddingRight();
            back.layout(r - back.getMeasuredWidth(), back.getTop(), r, back.getBottom());
        }
        if (front != null && offset != 0) front.offsetLeftAndRight(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
