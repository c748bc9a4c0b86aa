/*
 * Declares two callbacks with the same signatures as RecyclerView.OnScrollListener: the scroll
 * offsets dx and dy, and changes of scroll state.
 */
package com.brivero.app.ui.support;

import android.support.v7.widget.RecyclerView;

public interface RecyclerViewScrollListener {

    public void onScrolled(RecyclerView recyclerView,
                           int dx, int dy);

    public void onScrollStateChanged(RecyclerView recyclerView, int newState);

}
