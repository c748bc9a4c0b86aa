/*
 * Shows each grade entity as one centred line holding its grade name, in place of the toString()
 * text ArrayAdapter would set.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivero.app.newui.bean.NianJi;

import java.util.List;

/**
 * Grade grid of the filter drawer, from the server's grade list.
 */
public class NianJiAdapter extends ArrayAdapter<NianJi.GradeEntity> {

    public NianJiAdapter(Context context, List<NianJi.GradeEntity> grades) {
        super(context, android.R.layout.simple_list_item_1, grades);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The TextView may be recycled, so both the text and the centring are set again on every
        // call.
        view.setText(getItem(position).getGradeName());
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
