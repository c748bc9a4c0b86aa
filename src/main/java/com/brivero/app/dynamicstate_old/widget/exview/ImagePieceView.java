package com.brivero.app.dynamicstate_old.widget.exview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One picked picture of a PieceViewGroup, with a delete mark in its corner.
 */
public class ImagePieceView extends FrameLayout {
    private final ImageView image;
    final ImageView delete;

    public ImagePieceView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_delete);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(delete, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
