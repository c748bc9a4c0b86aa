/*
 * Connects a ReportActivity instance to its inflated layout: bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. It then attaches
 * debounced click listeners that forward to the activity's submit and cancelReport methods. The
 * returned InnerUnbinder keeps the two clickable views so unbind can later detach their listeners
 * and null every bound field. bind needs the layout already set, and unbind may run only once per
 * bind.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.ContainsEmojiEditText;
import com.brivero.app.dynamicstate_old.widget.MyRadioGroup;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so the clickable views can be recorded on it as they are
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from source, so a layout lacking any of
        // these views fails here rather than leaving a null field; the quoted text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.dynamic_activity_report_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.dynamic_activity_report_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.dynamic_activity_report_dynamic_content, "field 'mDynamicContent'");
        target.mDynamicContent = finder.castView(view, R.id.dynamic_activity_report_dynamic_content, "field 'mDynamicContent'");
        view = finder.findRequiredView(source, R.id.dynamic_activity_report_content, "field 'mEditContent'");
        target.mEditContent = finder.castView(view, R.id.dynamic_activity_report_content, "field 'mEditContent'");
        view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
        target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
        view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
        target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
        view = finder.findRequiredView(source, R.id.radio3, "field 'radio3'");
        target.radio3 = finder.castView(view, R.id.radio3, "field 'radio3'");
        view = finder.findRequiredView(source, R.id.radio4, "field 'radio4'");
        target.radio4 = finder.castView(view, R.id.radio4, "field 'radio4'");
        view = finder.findRequiredView(source, R.id.radio5, "field 'radio5'");
        target.radio5 = finder.castView(view, R.id.radio5, "field 'radio5'");
        view = finder.findRequiredView(source, R.id.radio6, "field 'radio6'");
        target.radio6 = finder.castView(view, R.id.radio6, "field 'radio6'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
        // This one view is both a field and the click source for submit, so its error description
        // names both.
        view = finder.findRequiredView(source, R.id.dynamic_activity_report_submit, "field 'dynamicActivityReportSubmit' and method 'submit'");
        target.dynamicActivityReportSubmit = finder.castView(view, R.id.dynamic_activity_report_submit, "field 'dynamicActivityReportSubmit'");
        // Kept so unbind can remove the listener, since the field itself is nulled separately.
        unbinder.submitView = view;
        // DebouncingOnClickListener suppresses a repeated tap that arrives before the first one
        // has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        // The back image has no field on the activity; it is looked up only to receive the
        // cancelReport listener.
        view = finder.findRequiredView(source, R.id.image_back, "method 'cancelReport'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelReport(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind; a null target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends ReportActivity> implements Unbinder {
        private T target;

        View submitView;

        View cancelView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of touching
            // a released activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.mDynamicContent = null;
            target.mEditContent = null;
            target.radio1 = null;
            target.radio2 = null;
            target.radio3 = null;
            target.radio4 = null;
            target.radio5 = null;
            target.radio6 = null;
            target.radioGroup = null;
            // Listeners are removed through the stored views because the back image is reachable
            // only here.
            submitView.setOnClickListener(null);
            target.dynamicActivityReportSubmit = null;
            cancelView.setOnClickListener(null);
        }
    }
}
