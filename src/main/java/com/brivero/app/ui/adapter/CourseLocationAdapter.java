/*
 * Lists areas as text rows in the given layout, labelled by each Pair's first string. The Pair's
 * checked flag picks green over black, so callers mark an area by setting that flag and
 * refreshing.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivero.app.data.Pair;

import java.util.List;

/**
 * Area list of the location popup; the checked area is shown in green.
 */
public class CourseLocationAdapter extends ArrayAdapter<Pair> {

    public CourseLocationAdapter(Context context, int layoutRes, List<Pair> areas) {
        super(context, layoutRes, areas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter is built without a field id, so layoutRes must have a TextView as its root;
        // otherwise super.getView fails.
        TextView view = (TextView) super.getView(position, convertView, parent);
        Pair area = getItem(position);
        // Only first is read here, so a Pair with a null first shows an empty row.
        view.setText(area.first);
        view.setTextColor(area.checked ? Color.parseColor("#55c13d") : Color.BLACK);
        return view;
    }
}
