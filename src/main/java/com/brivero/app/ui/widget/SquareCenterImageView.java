/*
 * Square ImageView whose height always equals the measured width.
 */
package com.brivero.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView as high as it is wide.
 */
public class SquareCenterImageView extends ImageView {

    public SquareCenterImageView(Context context) {
        super(context);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides, so the image is measured as if its height were
        // bound like its width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Height is forced to the measured width, so a 120px-wide view is 120 × 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
