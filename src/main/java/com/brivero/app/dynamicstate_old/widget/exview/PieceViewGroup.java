package com.brivero.app.dynamicstate_old.widget.exview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Grid of picked pieces followed by an "add" cell, which asks the listener for a new piece and
 * hides once MAX pieces are there. A piece's delete mark removes it and reports its index.
 */
public class PieceViewGroup extends ExGridView {
    private static final int MAX = 9;

    public interface OnAskViewListener {
        void onAddView();
    }

    public interface OnViewDeleteListener {
        void onViewDelete(int position);
    }

    private final ImageView addButton;
    private OnAskViewListener askViewListener;
    private OnViewDeleteListener viewDeleteListener;

    public PieceViewGroup(Context context) {
        this(context, null);
    }

    public PieceViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton = new ImageView(context);
        addButton.setImageResource(android.R.drawable.ic_input_add);
        addButton.setScaleType(ImageView.ScaleType.CENTER);
        addButton.setBackgroundColor(0xFFEEEEEE);
        addButton.setOnClickListener(v -> {
            if (askViewListener != null) askViewListener.onAddView();
        });
        super.addView(addButton, -1, generateDefaultLayoutParams());
    }

    public void setOnAskViewListener(OnAskViewListener listener) {
        askViewListener = listener;
    }

    public void setOnViewDeleteListener(OnViewDeleteListener listener) {
        viewDeleteListener = listener;
    }

    @Override
    public void addView(View child) {
        super.addView(child, indexOfChild(addButton), generateDefaultLayoutParams());
        if (child instanceof ImagePieceView) {
            ((ImagePieceView) child).delete.setOnClickListener(v -> {
                int position = indexOfChild(child);
                removeView(child);
                updateAddView();
                if (viewDeleteListener != null) viewDeleteListener.onViewDelete(position);
            });
        }
        updateAddView();
    }

    private void updateAddView() {
        addButton.setVisibility(getChildCount() - 1 >= MAX ? GONE : VISIBLE);
    }
}
