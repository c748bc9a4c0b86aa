/*
 * Binds eight view fields of CourseFragment to views found by id in the given source, and returns
 * an unbinder that clears them. Each view is looked up with findRequiredView and cast to its
 * field's type, so a missing id or a wrong view type stops the bind. The unbinder holds the
 * fragment until unbind is called once; a second call throws.
 */
package com.brivero.app.newui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, but it is only returned if all eight lookups
        // succeed.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair looks up a view by id and casts it to the field's type; the quoted text names
        // that field in the error raised when the lookup fails.
        view = finder.findRequiredView(source, R.id.art_sort_ll, "field 'art_sort_ll'");
        target.art_sort_ll = finder.castView(view, R.id.art_sort_ll, "field 'art_sort_ll'");
        view = finder.findRequiredView(source, R.id.filter_sort_ll, "field 'filter_sort_ll'");
        target.filter_sort_ll = finder.castView(view, R.id.filter_sort_ll, "field 'filter_sort_ll'");
        view = finder.findRequiredView(source, R.id.shopping_cartl_iv, "field 'shopping_cartl_iv'");
        target.shopping_cartl_iv = finder.castView(view, R.id.shopping_cartl_iv, "field 'shopping_cartl_iv'");
        view = finder.findRequiredView(source, R.id.title_search_iv, "field 'title_search_iv'");
        target.title_search_iv = finder.castView(view, R.id.title_search_iv, "field 'title_search_iv'");
        view = finder.findRequiredView(source, R.id.clean_keyword_tv, "field 'clean_keyword_tv'");
        target.clean_keyword_tv = finder.castView(view, R.id.clean_keyword_tv, "field 'clean_keyword_tv'");
        view = finder.findRequiredView(source, R.id.keyword_tv, "field 'keyword_tv'");
        target.keyword_tv = finder.castView(view, R.id.keyword_tv, "field 'keyword_tv'");
        view = finder.findRequiredView(source, R.id.shaixuan_iv, "field 'shaixuan_iv'");
        target.shaixuan_iv = finder.castView(view, R.id.shaixuan_iv, "field 'shaixuan_iv'");
        view = finder.findRequiredView(source, R.id.shaixuan, "field 'shaixuan'");
        target.shaixuan = finder.castView(view, R.id.shaixuan, "field 'shaixuan'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Static, so the unbinder keeps a reference to the fragment but not to the binder.
     */
    protected static class InnerUnbinder<T extends CourseFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so this check turns a repeat call into an
            // exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the eight fields that bind set, in the same order.
         */
        protected void unbind(T target) {
            target.art_sort_ll = null;
            target.filter_sort_ll = null;
            target.shopping_cartl_iv = null;
            target.title_search_iv = null;
            target.clean_keyword_tv = null;
            target.keyword_tv = null;
            target.shaixuan_iv = null;
            target.shaixuan = null;
        }

    }
}
