/*
 * Adapts CourseDifficultPointContent items to rows of attendance_list_item_layout, creating an
 * AttendanceHolder per row view and delegating binding to its bind.
 */
package com.fenvitro.difficultpoint;

import android.content.Context;
import android.view.View;

import com.brivero.app.R;

public class AttendanceAdapter extends BaseUiArrayAdapter<CourseDifficultPointContent, AttendanceHolder> {

    private Context context;
    public AttendanceAdapter(Context context) {
        super(context, R.layout.attendance_list_item_layout);
        this.context = context;
    }

    @Override
    protected AttendanceHolder createHolder(View view) {
        return new AttendanceHolder(view, context);
    }

    @Override
    protected void bundleValue(int position, AttendanceHolder holder, CourseDifficultPointContent item) {
        holder.bind(item);
    }



}
