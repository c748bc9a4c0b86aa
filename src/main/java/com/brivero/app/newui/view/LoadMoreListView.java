package com.brivero.app.newui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a "loading" footer: when the list stops scrolling at its end while the footer is
 * shown, the listener is asked for the next page once, until the footer state is set again.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private final LinearLayout footer;
    private OnRefreshListener onRefreshListener;
    private boolean footerAdded;
    private boolean loading;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, e.g. 30 on a density-3 screen.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(pad, pad, pad, pad);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(pad, 0, 0, 0);
        footer.addView(text);
        // The footer starts on the list and visible, so the first scroll to the end asks for a
        // page.
        XianShiFV();
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Shows the footer, so reaching the end loads more. */
    public void visibleFooterView() {
        // Clearing loading lets the next stop at the end ask for a page again.
        loading = false;
        footer.setVisibility(VISIBLE);
    }

    /** Hides the footer: no more pages. */
    public void geonFooterView() {
        // Clearing loading alone is not enough. With the footer gone, the scroll check no longer
        // fires.
        loading = false;
        footer.setVisibility(GONE);
    }

    /** Takes the footer off the list. */
    public void YiChnagFV() {
        if (footerAdded) {
            removeFooterView(footer);
            footerAdded = false;
        }
    }

    /** Puts the footer back on the list. */
    public void XianShiFV() {
        if (!footerAdded) {
            // Added as not selectable, so tapping the footer does nothing.
            addFooterView(footer, null, false);
            footerAdded = true;
        }
        footer.setVisibility(VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so the last position is the footer row itself, which must
        // be on screen. Only the idle state counts, so one fling makes one request.
        if (scrollState == SCROLL_STATE_IDLE && !loading && footerAdded && footer.getVisibility() == VISIBLE
                && getLastVisiblePosition() == getCount() - 1 && onRefreshListener != null) {
            // Set before the call. Later idle events make no request until a footer method clears
            // it.
            loading = true;
            onRefreshListener.onLoadingMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnRefreshListener {
        void onLoadingMore();
    }
}
