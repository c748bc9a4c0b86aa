/*
 * Adapts CourseDifficultPointContent items to rows of course_difficult_point_item_layout, giving
 * each CourseDifficultPointHolder the list view and title.
 */
package com.fenvitro.difficultpoint;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.brivero.app.R;

public class CourseDifficultPointAdapter extends BaseUiArrayAdapter<CourseDifficultPointContent, CourseDifficultPointHolder> {

    private Context context;
    String title;
    private ListView listView;
    /**
     * The title becomes part of saved attachment file names, and the list view lets a holder
     * scroll to an expanded row.
     */
    public CourseDifficultPointAdapter(Context context,ListView listView,String title) {
        super(context, R.layout.course_difficult_point_item_layout);
        this.context = context;
        this.listView = listView;
        this.title = title;
    }

    @Override
    protected CourseDifficultPointHolder createHolder(View view) {
        return new CourseDifficultPointHolder(view,context,listView, title);
    }

    @Override
    protected void bundleValue(int position, CourseDifficultPointHolder holder, CourseDifficultPointContent item) {
        // The position is passed so a header click can select this row in the list.
        holder.bind(item, position);
    }
}
