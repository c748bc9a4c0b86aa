/*
 * Lists users matching a query, with UserSearchPresenter fetching the pages. Nothing loads until
 * search() stores the query in the presenter and triggers a refresh.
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
import com.brivero.app.dynamicstate_old.domain.entity.UserInfoVo;
import com.brivero.app.dynamicstate_old.module.discovery.viewholder.UserSearchViewHolder;

@RequiresPresenter(UserSearchPresenter.class)
public class UserSearchFragment extends BeamListFragment<UserSearchPresenter, UserInfoVo> {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100), JUtils.dip2px(1)));
    }

    public void search(String text) {
        // The word has to be set before onRefresh, which reads it for the request; clearing the
        // adapter and showing progress hides the previous query's results while the new page
        // loads.
        getPresenter().word = text;
        getPresenter().getAdapter().clear();
        getListView().showProgress();
        getPresenter().onRefresh();
    }

    @Override
    public ListConfig getConfig() {
        // Starting without progress avoids a spinner before any query exists, and pull-to-refresh
        // is off because refresh only runs through search().
        return super.getConfig().setRefreshAble(false).setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<UserInfoVo> getViewHolder(ViewGroup parent, int viewType) {
        return new UserSearchViewHolder(parent);
    }
}
