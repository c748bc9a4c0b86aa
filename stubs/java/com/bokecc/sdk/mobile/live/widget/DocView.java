// Stand-in for the CC live SDK: the courseware view; a plain placeholder, nothing is drawn.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DocView extends View {
    private float scale = 1f;
    private float pivotX;
    private float pivotY;

    public DocView(Context context) {
        this(context, null);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scalePic(float scale, float x, float y) {
        this.scale = scale;
        pivotX = x;
        pivotY = y;
    }
}
