/*
 * Adapts a list to WheelView: every row, item or empty, is a padded, centred, single-line TextView
 * at 18 sp, so all rows share the height that WheelView measures from its first row. Observers
 * register with an internal DataSetObservable.
 */
package com.bellara.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Wheel adapter over a list: each item is a centred line of text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    private final Context context;
    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items, so the wheel shows only empty rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = textView(cachedView);
        // String.valueOf shows a null element as the text "null".
        view.setText(String.valueOf(items.get(index)));
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = textView(cachedView);
        view.setText("");
        return view;
    }

    /**
     * A TextView passed in is reused as is; otherwise a new one is built. Padding is 10 dp in
     * pixels, e.g. density 2.0 gives 20 px.
     */
    private TextView textView(View cachedView) {
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
