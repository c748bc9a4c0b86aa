/*
 * Shows recommended talents in a two-column staggered grid, with PreferredTalentPresenter loading
 * pages and PreferredTalentViewHolder drawing each cell. The activity only wires the layout, the
 * back button, the layout manager and item spacing, and the presenter handles the data flow
 * through the Beam list base classes.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.RecommendTalent;
import com.brivero.app.dynamicstate_old.widget.MarginDecoration;

@RequiresPresenter(PreferredTalentPresenter.class)
public class PreferredTalentActivity extends BeamListActivity<PreferredTalentPresenter, RecommendTalent> {
    @Override
    public BaseViewHolder<RecommendTalent> getViewHolder(ViewGroup parent, int viewType) {
        return new PreferredTalentViewHolder(parent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.back).setOnClickListener(v -> finish());

        // The grid has two vertical columns whose cells may differ in height, so cells in
        // neighbouring columns need not line up.
        getListView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        getListView().addItemDecoration(new MarginDecoration());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_recomment_talent;
    }
}
