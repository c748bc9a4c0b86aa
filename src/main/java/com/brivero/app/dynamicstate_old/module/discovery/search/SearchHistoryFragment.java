/*
 * Shows saved search terms as a plain list loaded by SearchHistoryPresenter. Tapping a term hands
 * it to the host SearchActivity to run the search, and the clear button deletes the stored history
 * and reloads the list, which is then empty.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.brivero.app.R;

@RequiresPresenter(SearchHistoryPresenter.class)
public class SearchHistoryFragment extends BeamListFragment<SearchHistoryPresenter, String> {
    @Override
    public BaseViewHolder<String> getViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(parent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100), JUtils.dip2px(1)));
        // The host activity must be a SearchActivity, since the click handler casts getActivity()
        // to it.
        getPresenter().getAdapter().setOnItemClickListener(position -> {
            ((SearchActivity) getActivity()).search(getPresenter().getAdapter().getItem(position));
        });
        $(view, R.id.clear).setOnClickListener(v -> {
            // Removing the key makes the presenter's next read see an empty string and emit an
            // empty list.
            JUtils.getSharedPreference().edit().remove("search_history").apply();
            getPresenter().onRefresh();
        });
    }

    @Override
    public ListConfig getConfig() {
        // History is loaded in one piece and never paged, so pull-to-refresh and load-more are
        // both off.
        return super.getConfig().setRefreshAble(false).setLoadmoreAble(false).setLoadMoreView(null);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_search_history;
    }
}
