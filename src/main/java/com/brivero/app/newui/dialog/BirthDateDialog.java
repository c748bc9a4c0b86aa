/*
 * Wraps the platform DatePickerDialog so that picks are reported through this class's own listener
 * interface. When dayVisible is false, the day column is hidden as well.
 */
package com.brivero.app.newui.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * Date picker for a birthday; month is 0-based as in DatePicker. With dayVisible false only year
 * and month can be chosen.
 */
public class BirthDateDialog extends DatePickerDialog {

    public BirthDateDialog(Activity activity, final OnDateSetListener listener, int year, int monthOfYear,
                           int dayOfMonth, boolean dayVisible) {
        // The inner listener forwards the platform callback unchanged, so the month stays 0-based.
        super(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                listener.onDateSet(view, year, month, day);
            }
        }, year, monthOfYear, dayOfMonth);
        if (!dayVisible) {
            // getIdentifier returns 0 when the platform has no id named "day". findViewById then
            // gives null, and the day column stays visible.
            View day = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth);
    }
}
