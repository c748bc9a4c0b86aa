/*
 * Binds AskFragment's three annotated view fields to views found by id in the given source, and
 * returns an unbinder that sets them back to null. findRequiredView fails when an id is absent, so
 * every view must exist in the layout. The unbinder may be used once; a second unbind call throws.
 */
package com.brivero.app.newui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class AskFragment$$ViewBinder<T extends AskFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.question, "field 'questionView'");
        target.questionView = finder.castView(view, R.id.question, "field 'questionView'");
        view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view = finder.findRequiredView(source, R.id.exports, "field 'exportsRecyclerView'");
        target.exportsRecyclerView = finder.castView(view, R.id.exports, "field 'exportsRecyclerView'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AskFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against clearing bindings twice; target is set to null right after the first
            // unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same three fields that bind set.
         */
        protected void unbind(T target) {
            target.questionView = null;
            target.commit = null;
            target.exportsRecyclerView = null;
        }

    }
}
