// Stand-in for the Jude Beam library: how a Beam list page sets up its list (refresh, load-more, empty/error views).
package com.jude.beam.expansion.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ListConfig implements Cloneable {
    private static ListConfig defaultConfig = new ListConfig();

    private boolean refreshAble = true;
    private boolean loadmoreAble = true;
    private boolean noMoreAble = true;
    private boolean containerEmptyAble = true;
    private boolean startWithProgress = true;
    private int noMoreRes;
    private View containerEmptyView;
    private View containerErrorView;
    private View loadMoreView;

    public static void setDefaultListConfig(ListConfig config) {
        defaultConfig = config;
    }

    static ListConfig copyOfDefault() {
        try {
            return (ListConfig) defaultConfig.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public ListConfig setRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
        return this;
    }

    public ListConfig setLoadmoreAble(boolean loadmoreAble) {
        this.loadmoreAble = loadmoreAble;
        return this;
    }

    public ListConfig setNoMoreAble(boolean noMoreAble) {
        this.noMoreAble = noMoreAble;
        return this;
    }

    public ListConfig setContainerEmptyAble(boolean containerEmptyAble) {
        this.containerEmptyAble = containerEmptyAble;
        return this;
    }

    public ListConfig setStartWithProgress(boolean startWithProgress) {
        this.startWithProgress = startWithProgress;
        return this;
    }

    public ListConfig setNoMoreRes(int noMoreRes) {
        this.noMoreRes = noMoreRes;
        return this;
    }

    public ListConfig setContainerEmptyView(View containerEmptyView) {
        this.containerEmptyView = containerEmptyView;
        return this;
    }

    public ListConfig setContainerErrorView(View containerErrorView) {
        this.containerErrorView = containerErrorView;
        return this;
    }

    /** null keeps the built-in "loading" footer. */
    public ListConfig setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
        return this;
    }

    @SuppressWarnings("unchecked")
    void apply(EasyRecyclerView list, BeamListPresenter<?, ?> presenter) {
        Context context = list.getContext();
        RecyclerArrayAdapter adapter = presenter.getAdapter();
        if (refreshAble) list.setRefreshListener(presenter);
        if (containerEmptyAble) list.setEmptyView(containerEmptyView != null ? containerEmptyView : text(context, "暂无数据"));
        list.setErrorView(containerErrorView != null ? containerErrorView : text(context, "加载失败"));
        if (loadmoreAble) {
            adapter.setMore(loadMoreView != null ? loadMoreView : text(context, "正在加载…"), presenter);
            if (noMoreAble) {
                if (noMoreRes != 0) adapter.setNoMore(noMoreRes);
                else adapter.setNoMore(text(context, "没有更多了"));
            }
            adapter.setError(text(context, "加载失败，点击重试"));
        }
        if (startWithProgress) list.setAdapterWithProgress(adapter);
        else list.setAdapter(adapter);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The first EasyRecyclerView in a page's view tree. */
    static EasyRecyclerView findList(View view) {
        if (view instanceof EasyRecyclerView) return (EasyRecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EasyRecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
