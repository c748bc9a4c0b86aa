// Stand-in for Jude's TagView: a text tag on a rounded background, filled or outlined, with an optional left icon.
package com.jude.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TAGView extends TextView {
    private int backgroundColor = Color.GRAY;
    private int strokeWidth;
    private float radius;

    public TAGView(Context context) {
        this(context, null);
    }

    public TAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            setPadding(pad * 2, pad, pad * 2, pad);
        }
        radius = 3 * getResources().getDisplayMetrics().density;
        if (getBackground() == null) updateBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    /** A width above 0 draws only an outline of that width in the background colour. */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateBackground();
    }

    /** A drawable shown left of the text; 0 removes it. */
    public void setIcon(int res) {
        setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(strokeWidth, backgroundColor);
        } else {
            drawable.setColor(backgroundColor);
        }
        setBackground(drawable);
    }
}
