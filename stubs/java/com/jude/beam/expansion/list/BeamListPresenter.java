// Stand-in for the Jude Beam library: the list presenter shared by Beam list activities and fragments.
package com.jude.beam.expansion.list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.jude.beam.expansion.BeamBasePresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import rx.Subscriber;

public abstract class BeamListPresenter<V, M> extends BeamBasePresenter<V>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private RecyclerArrayAdapter<M> adapter;
    private int curPage = 1;

    /** The list's adapter; rows are typed and built by the view. */
    public RecyclerArrayAdapter<M> getAdapter() {
        if (adapter == null) {
            V view = getView();
            Context context = view instanceof Fragment ? ((Fragment) view).getActivity() : (Context) view;
            adapter = new RecyclerArrayAdapter<M>(context) {
                @Override
                public int getViewType(int position) {
                    return host().getViewType(position);
                }

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return host().getViewHolder(parent, viewType);
                }
            };
        }
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private ListHost<M> host() {
        return (ListHost<M>) getView();
    }

    void attach(EasyRecyclerView list, ListConfig config) {
        config.apply(list, this);
    }

    /** Replaces the list's content with each list received. */
    public Subscriber<List<M>> getRefreshSubscriber() {
        return new Subscriber<List<M>>() {
            @Override
            public void onCompleted() {
                stopRefresh();
            }

            @Override
            public void onError(Throwable e) {
                stopRefresh();
                failed();
            }

            @Override
            public void onNext(List<M> list) {
                stopRefresh();
                getAdapter().clear();
                getAdapter().addAll(list);
                curPage = 1;
            }
        };
    }

    /** Appends each page received; an empty page ends loading more. */
    public Subscriber<List<M>> getMoreSubscriber() {
        return new Subscriber<List<M>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                failed();
            }

            @Override
            public void onNext(List<M> list) {
                getAdapter().addAll(list);
                curPage++;
            }
        };
    }

    private EasyRecyclerView list() {
        return getView() == null ? null : host().getListView();
    }

    private void stopRefresh() {
        EasyRecyclerView list = list();
        if (list != null) list.setRefreshing(false);
    }

    private void failed() {
        EasyRecyclerView list = list();
        if (getAdapter().getCount() == 0) {
            if (list != null) list.showError();
        } else {
            getAdapter().pauseMore();
        }
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    @Override
    public void onRefresh() {
    }

    /** With no loader there is nothing more to load. */
    @Override
    public void onLoadMore() {
        getAdapter().stopMore();
    }
}
