/*
 * Shows a string list on the wheel and forwards every change of the current item to a listener,
 * with the item's index and text. The same list backs the wheel adapter, the listener callback and
 * getSeletedItem, so setItems must run before the wheel moves or is read.
 */
package com.brivero.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bellara.wheel.widget.OnWheelChangedListener;
import com.bellara.wheel.widget.WheelView;
import com.bellara.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * Wheel of text items; offset is the number of items shown above and below the selected one.
 */
public class WeekChooseWheelView extends WheelView {
    /**
     * Item lookups for callbacks and getSeletedItem use this list by the wheel's index.
     */
    private List<String> items;
    private OnWheelViewListener onWheelViewListener;

    public WeekChooseWheelView(Context context) {
        this(context, null);
    }

    public WeekChooseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (onWheelViewListener != null) {
                    // The new index is used to look up the item, so items must be set before any
                    // change fires.
                    onWheelViewListener.onSelected(newValue, items.get(newValue));
                }
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items;
        setViewAdapter(new ArrayWheelAdapter<String>(getContext(), items));
    }

    public void setOffset(int offset) {
        // Two items above and two below plus the selected one makes offset 2 show 5 rows.
        setVisibleItems(offset * 2 + 1);
    }

    public void setSeletion(int index) {
        setCurrentItem(index);
    }

    /**
     * The wheel's current index reads from the list; with no items set this throws.
     */
    public String getSeletedItem() {
        return items.get(getCurrentItem());
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    /**
     * This is a class with an empty method rather than an interface, so callers override
     * onSelected only when they need it.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
