package com.brivero.app.newui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grade grid of the filter drawer, from the grade names stored on the device (logged out).
 */
public class NinajiBneDiAdapter extends ArrayAdapter<String> {

    /**
     * Each cell shows the string itself.
     */
    public NinajiBneDiAdapter(Context context, List<String> grades) {
        super(context, android.R.layout.simple_list_item_1, grades);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class already sets the string as text, so only the centring is added here.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
