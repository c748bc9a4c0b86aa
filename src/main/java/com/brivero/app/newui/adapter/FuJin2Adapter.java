/*
 * Single-choice list of towns: SelectListAdapter draws the rows and highlights the selected one,
 * and this class supplies each town's name as the row text.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;

import com.brivero.app.newui.bean.TownEntity;

import java.util.List;

/**
 * Towns of the chosen district in the "nearby" filter.
 */
public class FuJin2Adapter extends SelectListAdapter<TownEntity> {

    public FuJin2Adapter(Context context, List<TownEntity> towns) {
        super(context, towns);
    }

    @Override
    String nameOf(TownEntity item) {
        return item.getName();
    }

    /**
     * Marks position as chosen on the adapter passed in, which then redraws its rows.
     */
    public void NoAdapter(int position, FuJin2Adapter adapter, List<TownEntity> towns) {
        adapter.select(position);
    }
}
