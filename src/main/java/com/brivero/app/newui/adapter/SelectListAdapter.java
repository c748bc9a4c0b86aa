/*
 * Base for the single-choice lists. Subclasses give only the row text through nameOf. This class
 * inflates item_course_filter_menu rows and tracks one selected position. That row is painted
 * green with its icon visible; the other rows are black with the icon gone. select stores the
 * position and redraws the list.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivero.app.R;

import java.util.List;

/**
 * Single-choice list of the "nearby" filter: the chosen row is green with its check icon.
 */
abstract class SelectListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> data;
    /**
     * -1 means nothing is chosen, since no row has that position.
     */
    private int selected = -1;

    SelectListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    abstract String nameOf(T item);

    void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_filter_menu, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(nameOf(data.get(position)));
        // Colour and icon are set on every call because convertView may come from a row that was
        // drawn as selected.
        name.setTextColor(position == selected ? Color.parseColor("#068600") : Color.BLACK);
        convertView.findViewById(R.id.icon).setVisibility(position == selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
