package com.fenvitro.difficultpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * List adapter that inflates one row layout, keeps a holder of type H in each row's tag and lets
 * the subclass fill it.
 */
public abstract class BaseUiArrayAdapter<T, H> extends ArrayAdapter<T> {
    private final int itemLayoutRes;

    public BaseUiArrayAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        // A recycled row already holds its holder in its tag, so inflation and createHolder run
        // once per row view.
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row its layout params without
            // adding it to the list twice.
            convertView = LayoutInflater.from(getContext()).inflate(itemLayoutRes, parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        // Runs for fresh and recycled rows alike, so bundleValue must set every view it uses or a
        // reused row keeps old values.
        bundleValue(position, holder, getItem(position));
        return convertView;
    }

    protected abstract H createHolder(View itemView);

    protected abstract void bundleValue(int position, H holder, T item);
}
