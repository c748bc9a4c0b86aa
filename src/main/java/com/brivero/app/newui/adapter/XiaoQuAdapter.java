/*
 * Wraps the single residential-area entity in a one-item list for SelectListAdapter and shows its
 * name. This makes position 0 the only row that select can highlight.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;

import com.brivero.app.newui.bean.FuJin;

import java.util.Collections;

/**
 * The residential-area entry of the "nearby" filter, shown as a one-row list.
 */
public class XiaoQuAdapter extends SelectListAdapter<FuJin.ListAgeniesEntity> {

    public XiaoQuAdapter(Context context, FuJin.ListAgeniesEntity agencies) {
        // singletonList gives an unmodifiable list with exactly one entry, so getCount is always
        // 1.
        super(context, Collections.singletonList(agencies));
    }

    @Override
    String nameOf(FuJin.ListAgeniesEntity item) {
        return item.getName();
    }

    /**
     * Marks position as chosen on the adapter passed in; only 0 matches a row.
     */
    public void NoAdapter(int position, XiaoQuAdapter adapter, FuJin.ListAgeniesEntity agencies) {
        adapter.select(position);
    }
}
