package com.bellara.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 */
public interface WheelViewAdapter {
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter. If the adapter changes,
	 * attached items are invalidated.
	 * @param observer the object that gets notified when the adapter changes.
	 */
    void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this adapter via
	 * {@link WheelViewAdapter#registerDataSetObserver(DataSetObserver)}.
	 * @param observer the object to unregister.
	 */
    void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * Get a View that displays the data at the specified position in the data set.
	 * @param index the position of the item whose data we want within the adapter's data set.
	 * @param cachedView a old view to reuse, if possible.
	 * @param parent the parent that this view will eventually be attached to
	 * @return a View that displays the data at the specified position in the data set
	 * or an empty view if the underlying data is corrupted.
	 */
    View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * Get a View that displays an empty wheel view item
	 * @param cachedView a old view to reuse, if possible.
	 * @param parent the parent that this view will eventually be attached to
	 * @return an empty view that can be used in wheel without data,
	 * or, if return null, default empty view will be used.
	 */
    View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Returns the number of views in wheel
	 * @return the total of view
	 */
    int getItemsCount();
}
