package com.brivero.app.dynamicstate_old.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RadioGroup whose RadioButtons may sit inside nested layouts (e.g. rows): they are still
 * exclusive and report to the OnCheckedChangeListener.
 */
public class MyRadioGroup extends RadioGroup {
    private final List<RadioButton> nested = new ArrayList<>();
    private OnCheckedChangeListener listener;
    private boolean protect;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewGroup) collect((ViewGroup) getChildAt(i));
        }
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                nested.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(this::onNestedChecked);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    private void onNestedChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked || protect) return;
        protect = true;
        for (RadioButton other : nested) {
            if (other != button) other.setChecked(false);
        }
        protect = false;
        if (listener != null) listener.onCheckedChanged(this, button.getId());
    }
}
