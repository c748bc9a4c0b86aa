/*
 * Lists schools as single text rows of simple_list_item_1. Each school's own selected flag picks
 * green or black, so callers change the highlight by flipping that flag and refreshing.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.AgencySchools;

import java.util.List;

/**
 * School list of the location popup; the selected school is shown in green.
 */
public class AgencySchoolsAdapter extends ArrayAdapter<AgencySchools> {

    public AgencySchoolsAdapter(Context context, List<AgencySchools> schools) {
        super(context, android.R.layout.simple_list_item_1, schools);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses simple_list_item_1, whose root is a TextView, so the
        // cast holds.
        TextView view = (TextView) super.getView(position, convertView, parent);
        AgencySchools school = getItem(position);
        view.setText(school.getName());
        // The colour is set on every call, so a reused row that was green turns black again when
        // its new school is not selected.
        view.setTextColor(school.selected ? Color.parseColor("#55c13d") : Color.BLACK);
        return view;
    }
}
