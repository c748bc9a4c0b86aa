// Stand-in for the Jude Beam library: a support fragment showing one EasyRecyclerView list driven by its presenter.
package com.jude.beam.expansion.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public abstract class BeamListFragment<P extends BeamListFragmentPresenter, M> extends Fragment
        implements ListHost<M> {
    private P presenter;
    private EasyRecyclerView listView;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = RequiresPresenter.Factory.create(this);
        if (presenter != null) presenter.create(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayout() != 0 ? inflater.inflate(getLayout(), container, false)
                : new EasyRecyclerView(inflater.getContext());
        listView = ListConfig.findList(root);
        if (listView == null) throw new IllegalStateException("The layout of " + getClass().getName() + " has no EasyRecyclerView");
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.attach(listView, getConfig());
        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) presenter.createView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.result(requestCode, resultCode, data);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public EasyRecyclerView getListView() {
        return listView;
    }

    public void stopRefresh() {
        if (listView != null) listView.setRefreshing(false);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E $(View view, int id) {
        return (E) view.findViewById(id);
    }

    /** The layout to show, holding an EasyRecyclerView; 0 shows a bare list. */
    public int getLayout() {
        return 0;
    }

    public ListConfig getConfig() {
        return ListConfig.copyOfDefault();
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public abstract BaseViewHolder<M> getViewHolder(ViewGroup parent, int viewType);
}
