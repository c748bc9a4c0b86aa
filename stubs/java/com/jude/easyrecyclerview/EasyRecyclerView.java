// Stand-in for Jude's EasyRecyclerView: a RecyclerView in a SwipeRefreshLayout, with empty, error and progress views.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    public static boolean DEBUG = false;

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final FrameLayout emptyBox, errorBox, progressBox;
    private RecyclerView.Adapter adapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recycler = new RecyclerView(context);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        swipe.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyBox = box(context);
        errorBox = box(context);
        progressBox = box(context);
        progressBox.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show(swipe);
    }

    private FrameLayout box(Context context) {
        FrameLayout box = new FrameLayout(context);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return box;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        show(swipe);
    }

    /** Sets the adapter and, while it has no data yet, shows the progress view until its data changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        if (count() == 0) showProgress();
    }

    public void setEmptyView(int layout) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layout, emptyBox, false));
    }

    public void setEmptyView(View view) {
        put(emptyBox, view);
    }

    public void setErrorView(int layout) {
        setErrorView(LayoutInflater.from(getContext()).inflate(layout, errorBox, false));
    }

    public void setErrorView(View view) {
        put(errorBox, view);
    }

    private static void put(FrameLayout box, View view) {
        box.removeAllViews();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        box.addView(view);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    public void showError() {
        show(errorBox.getChildCount() > 0 ? errorBox : swipe);
    }

    public void showEmpty() {
        show(emptyBox.getChildCount() > 0 ? emptyBox : swipe);
    }

    public void showProgress() {
        show(progressBox);
    }

    public void showRecycler() {
        show(swipe);
    }

    private int count() {
        return adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
    }

    private void update() {
        int count = count();
        if (DEBUG) Log.d("EasyRecyclerView", "data changed, count " + count);
        if (count == 0) showEmpty();
        else showRecycler();
    }

    private void show(View view) {
        if (view != swipe) swipe.setRefreshing(false);
        swipe.setVisibility(view == swipe ? VISIBLE : GONE);
        emptyBox.setVisibility(view == emptyBox ? VISIBLE : GONE);
        errorBox.setVisibility(view == errorBox ? VISIBLE : GONE);
        progressBox.setVisibility(view == progressBox ? VISIBLE : GONE);
    }
}
