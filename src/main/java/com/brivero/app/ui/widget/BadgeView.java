/*
 * Wraps the target view in a new FrameLayout placed where the target was, and lays this red
 * pill-shaped TextView over the container's top-right corner. show and hide only toggle
 * visibility; the caller sets the count text.
 */
package com.brivero.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count badge drawn over the top-right corner of a target view; hidden until show().
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        // pad is 4dp in pixels, for example 8px at density 2.0.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // The corner radius is 3 × pad, which is 12dp and rounds the short badge into a pill.
        bg.setCornerRadius(pad * 3);
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
        // The target must already sit in a ViewGroup, so build the badge after the layout is
        // inflated.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        // The container takes the target's id, index and layout params, so the parent lays it out
        // where the target was. A lookup of that id from above now finds the container first.
        container.setId(target.getId());
        parent.addView(container, index, lp);
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
