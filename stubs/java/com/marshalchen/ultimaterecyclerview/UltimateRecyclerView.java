// Stand-in for UltimateRecyclerView: a RecyclerView wrapper that asks its listener for more items when scrolled to the end.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UltimateRecyclerView extends FrameLayout {
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    private final RecyclerView recyclerView;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int askedAtCount = -1;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!loadMoreEnabled || loadMoreListener == null || adapter == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        int count = adapter.getItemCount();
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (count > 0 && last >= count - 1 && count != askedAtCount) {
            askedAtCount = count;
            loadMoreListener.loadMore(count, last);
        }
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.showLoadMore(loadMoreEnabled);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void enableLoadmore() {
        loadMoreEnabled = true;
        askedAtCount = -1;
        if (recyclerView.getAdapter() instanceof UltimateViewAdapter)
            ((UltimateViewAdapter) recyclerView.getAdapter()).showLoadMore(true);
    }

    public void disableLoadmore() {
        loadMoreEnabled = false;
        if (recyclerView.getAdapter() instanceof UltimateViewAdapter)
            ((UltimateViewAdapter) recyclerView.getAdapter()).showLoadMore(false);
    }
}
