// Stand-in for the Jude Beam library: an activity showing one EasyRecyclerView list driven by its presenter.
package com.jude.beam.expansion.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public abstract class BeamListActivity<P extends BeamListActivityPresenter, M> extends BeamBaseActivity<P>
        implements ListHost<M> {
    private EasyRecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayout() != 0) setContentView(getLayout());
        else setContentView(new EasyRecyclerView(this));
        listView = ListConfig.findList(findViewById(android.R.id.content));
        if (listView == null) throw new IllegalStateException("The layout of " + getClass().getName() + " has no EasyRecyclerView");
        listView.setLayoutManager(new LinearLayoutManager(this));
        getPresenter().attach(listView, getConfig());
    }

    @Override
    public EasyRecyclerView getListView() {
        return listView;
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
