/*
 * Single-choice list of districts: SelectListAdapter draws and highlights the rows, and this class
 * supplies each district's name as the row text.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;

import com.brivero.app.newui.bean.FuJin;

import java.util.List;

/**
 * Districts of the "nearby" filter.
 */
public class FuJinAdapter extends SelectListAdapter<FuJin.SysAreasEntity> {

    public FuJinAdapter(Context context, List<FuJin.SysAreasEntity> areas) {
        super(context, areas);
    }

    @Override
    String nameOf(FuJin.SysAreasEntity item) {
        return item.getName();
    }

    /**
     * Marks position as chosen on the adapter passed in, which then redraws its rows.
     */
    public void NoAdapter(int position, FuJinAdapter adapter, List<FuJin.SysAreasEntity> areas) {
        adapter.select(position);
    }
}
