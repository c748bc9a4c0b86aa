package com.bellara.wheel.widget;

/**
 * Wheel item click interface.
 * <p>
 * The onItemClicked() method is called whenever a wheel item is clicked
 * New wheel position is set
 * Wheel view is scrolled
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel WheelView that clicked
     * @param itemIndex index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
