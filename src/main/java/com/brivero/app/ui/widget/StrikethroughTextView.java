/*
 * Strikes through all text by adding the paint flag once in the constructor.
 */
package com.brivero.app.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is struck through (an old price).
 */
public class StrikethroughTextView extends TextView {

    public StrikethroughTextView(Context context) {
        // Delegating here means both constructors set the flag.
        this(context, null);
    }

    public StrikethroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OR-ing keeps the paint's existing flags, such as anti-aliasing, and only adds the
        // strike.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
