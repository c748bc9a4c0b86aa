/*
 * Adds a scroll listener to a RecyclerView. When scrolling settles, the listener checks this
 * manager's first and last fully visible positions and calls back on top and bottom. A list
 * shorter than the screen fires both callbacks.
 */
package com.brivero.app.ui.support;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that reports, when scrolling stops, whether the list rests at its top or
 * at its bottom.
 */
public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The listener asks this manager for positions, so the RecyclerView passed in must be the one
     * using this manager. Each call adds another listener rather than replacing the previous one.
     */
    public void setOnRecyclerViewScrollLocationListener(RecyclerView recyclerView,
                                                        final RecyclerViewScrollLocationListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks run only once scrolling settles, not on each frame; with no listener,
                // nothing is computed.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
                    return;
                }
                // Position 0 counts only when the first item is fully visible, so a partly hidden
                // first row does not count as the top.
                if (findFirstCompletelyVisibleItemPosition() == 0) {
                    listener.onTopWhenScrollIdle(recyclerView);
                }
                // For an empty list the last visible position is -1, which equals getItemCount() -
                // 1 = -1. The count check keeps an empty list from reporting a bottom.
                if (getItemCount() > 0 && findLastCompletelyVisibleItemPosition() == getItemCount() - 1) {
                    listener.onBottomWhenScrollIdle(recyclerView);
                }
            }
        });
    }
}
