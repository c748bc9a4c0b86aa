package com.brivero.app.ui.support;

import android.support.v7.widget.RecyclerView;

/**
 * Declares callbacks for a RecyclerView that has stopped scrolling at its top or at its bottom.
 */
public interface RecyclerViewScrollLocationListener {

    public void onTopWhenScrollIdle(RecyclerView recyclerView);

    public void onBottomWhenScrollIdle(RecyclerView recyclerView);

}
