// Stand-in for the Jude Beam library: what a list presenter needs from its activity or fragment.
package com.jude.beam.expansion.list;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

interface ListHost<M> {
    int getViewType(int position);

    BaseViewHolder<M> getViewHolder(ViewGroup parent, int viewType);

    EasyRecyclerView getListView();
}
