/*
 * Shows each product entity as one centred line holding its semester's product name, instead of
 * ArrayAdapter's default toString() text.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivero.app.newui.bean.CanPin;

import java.util.List;

/**
 * Product grid of the filter drawer: the product name of each semester product.
 */
public class CanPinAdapter extends ArrayAdapter<CanPin.ProductEntity> {

    public CanPinAdapter(Context context, List<CanPin.ProductEntity> products) {
        super(context, android.R.layout.simple_list_item_1, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Each item must carry a semester. Its product name replaces the toString() text that
        // super set on the reused TextView.
        view.setText(getItem(position).getSemester().getProductName());
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
