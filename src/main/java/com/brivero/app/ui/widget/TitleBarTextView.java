/*
 * A TextView subclass whose three constructors all pass their attributes to init. Because init is
 * empty, the view behaves exactly like a plain TextView.
 */
package com.brivero.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleBarTextView extends TextView {

    public TitleBarTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TitleBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleBarTextView(Context context) {
        super(context);
        init(null);
    }

    /**
     * The code-only constructor passes null here, so any attribute reading added to this method
     * must handle null.
     */
    private void init(AttributeSet attrs) {
    }
}
