package com.brivero.app.newui.zutils;

import android.content.Context;
import android.util.AttributeSet;

import com.brivero.app.ui.widget.WeekChooseWheelView;

/**
 * Text wheel of the pickers in the new screens (same wheel as the week picker).
 */
public class ChooseWheelView extends WeekChooseWheelView {

    /**
     * Adds nothing to WeekChooseWheelView. The nested listener lets callers use this package's
     * name.
     */
    public ChooseWheelView(Context context) {
        super(context);
    }

    public ChooseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class OnWheelViewListener extends WeekChooseWheelView.OnWheelViewListener {
    }
}
