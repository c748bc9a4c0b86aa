// Stand-in for Jude's EasyRecyclerView: a list-backed adapter with header views and a load-more / no-more / error footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE + 1;
    private static final int MORE = 0, NO_MORE = 1, ERROR = 2;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** A header row: its view is made once per holder and bound on each display. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    protected final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private int headerSerial;
    private boolean notifyOnChange = true;
    private OnItemClickListener itemClickListener;

    private OnLoadMoreListener moreListener;
    private final View[] footerViews = new View[3];
    private final int[] footerRes = new int[3];
    private int footerState = MORE;
    private boolean loading;
    private FrameLayout footer;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    // ---- data ----

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) objects.addAll(collection);
        loading = false;
        footerState = collection == null || collection.isEmpty() ? NO_MORE : MORE;
        changed();
    }

    public void remove(int position) {
        objects.remove(position);
        changed();
    }

    public void remove(T item) {
        objects.remove(item);
        changed();
    }

    public void clear() {
        objects.clear();
        loading = false;
        footerState = MORE;
        changed();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getPosition(T item) {
        return objects.indexOf(item);
    }

    public int getCount() {
        return objects.size();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Every data change redraws the whole list with notifyDataSetChanged, whereas EasyRecyclerView
     * sends ranged insert and remove notifications for the rows it touches.
     */
    private void changed() {
        if (notifyOnChange) notifyDataSetChanged();
        else if (footer != null) showFooterState(footer.getParent() != null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        headerTypes.add(HEADER_TYPE_BASE + (headerSerial++ % 0x10000));
        changed();
    }

    public void removeAllHeader() {
        headers.clear();
        headerTypes.clear();
        changed();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- footer ----

    public void setMore(int layout, OnLoadMoreListener listener) {
        moreListener = listener;
        setFooter(MORE, null, layout);
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        moreListener = listener;
        setFooter(MORE, view, 0);
    }

    public void setNoMore(int layout) {
        setFooter(NO_MORE, null, layout);
    }

    public void setNoMore(View view) {
        setFooter(NO_MORE, view, 0);
    }

    public void setError(int layout) {
        setFooter(ERROR, null, layout);
    }

    public void setError(View view) {
        setFooter(ERROR, view, 0);
    }

    private void setFooter(int state, View view, int res) {
        footerViews[state] = view;
        footerRes[state] = res;
    }

    /** Shows the error footer; tapping it loads more again. */
    public void pauseMore() {
        loading = false;
        footerState = ERROR;
        changed();
    }

    /** Shows the no-more footer. */
    public void stopMore() {
        loading = false;
        footerState = NO_MORE;
        changed();
    }

    public void resumeMore() {
        loading = false;
        footerState = MORE;
        changed();
    }

    private boolean hasFooter() {
        if (moreListener == null || objects.isEmpty()) return false;
        return footerState == MORE || footerViews[footerState] != null || footerRes[footerState] != 0;
    }

    private View footerView(int state, ViewGroup parent) {
        if (footerViews[state] == null && footerRes[state] != 0)
            footerViews[state] = LayoutInflater.from(parent.getContext()).inflate(footerRes[state], parent, false);
        return footerViews[state];
    }

    /** Puts the current state's view in the footer; a shown "more" footer starts loading. */
    private void showFooterState(boolean shown) {
        View view = footerView(footerState, footer);
        if (view == null || view.getParent() != footer) {
            footer.removeAllViews();
            if (view != null) {
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                footer.addView(view);
            }
        }
        if (footerState == ERROR && view != null) view.setOnClickListener(v -> resumeMore());
        if (shown && footerState == MORE && !loading && moreListener != null && !objects.isEmpty()) {
            loading = true;
            new Handler(Looper.getMainLooper()).post(() -> moreListener.onLoadMore());
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return headerTypes.get(position);
        position -= headers.size();
        if (position >= objects.size()) return FOOTER_TYPE;
        return getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        int header = headerTypes.indexOf(viewType);
        if (header >= 0) return new BaseViewHolder(headers.get(header).onCreateView(parent));
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position - headers.size() >= objects.size()) {
            footer = (FrameLayout) holder.itemView;
            showFooterState(true);
        } else {
            holder.setData(getItem(position - headers.size()));
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int index = holder.getAdapterPosition() - headers.size();
                    if (index >= 0 && index < objects.size()) itemClickListener.onItemClick(index);
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        int type = holder.getItemViewType();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && (type == FOOTER_TYPE || headerTypes.contains(type)))
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
    }
}
