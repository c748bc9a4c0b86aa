// Stand-in for UltimateRecyclerView: an adapter whose last slot shows the custom load-more view while loading more is on.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int FOOTER = Integer.MIN_VALUE;

    protected View customHeaderView = null;
    protected View customLoadMoreView = null;
    private boolean loadMoreShown = true;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** A holder for a library view (the load-more footer). */
    public abstract VH getViewHolder(View view);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public void setCustomLoadMoreView(View view) {
        customLoadMoreView = view;
        showLoadMore(loadMoreShown);
    }

    void showLoadMore(boolean shown) {
        loadMoreShown = shown;
        if (customLoadMoreView != null) customLoadMoreView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // customHeaderView is never counted or given a row in this stub, unlike
        // UltimateViewAdapter, which adds a header slot at position 0 when one is set, as well as
        // the load-more footer.
        return getAdapterItemCount() + (customLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return customLoadMoreView != null && position == getItemCount() - 1 ? FOOTER : 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            if (customLoadMoreView.getParent() != null) ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }
}
