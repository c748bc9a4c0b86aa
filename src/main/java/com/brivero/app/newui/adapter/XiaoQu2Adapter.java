/*
 * Single-choice list of schools: SelectListAdapter draws and highlights the rows, and this class
 * supplies each school's name as the row text.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;

import com.brivero.app.newui.bean.XiaoQu;

import java.util.List;

/**
 * Schools of the residential area in the "nearby" filter.
 */
public class XiaoQu2Adapter extends SelectListAdapter<XiaoQu.AgencySchoolsEntity> {

    public XiaoQu2Adapter(Context context, List<XiaoQu.AgencySchoolsEntity> schools) {
        super(context, schools);
    }

    @Override
    String nameOf(XiaoQu.AgencySchoolsEntity item) {
        return item.getName();
    }

    /**
     * Marks position as chosen on the adapter passed in, which then redraws its rows.
     */
    public void NoAdapter(int position, XiaoQu2Adapter adapter, List<XiaoQu.AgencySchoolsEntity> schools) {
        adapter.select(position);
    }
}
