/*
 * Binds the three view fields of SearchActivity by resource id and returns an unbinder that clears
 * them again. bind finds each required view in the source, casts it to the field's type and
 * assigns it. The unbinder works once and then drops its reference to the activity.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and only returned once all three fields are
        // assigned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field name is the description the finder uses in its error when the view is
        // missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = (EditText) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so unbinding twice is an error.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Clearing target releases the activity and also marks this unbinder as used.
            target = null;
        }

        protected void unbind(T target) {
            target.search = null;
            target.iv = null;
            target.tvSearch = null;
        }
    }
}
