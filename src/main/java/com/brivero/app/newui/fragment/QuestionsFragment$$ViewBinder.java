/*
 * Looks up the empty view, the question list and the progress bar in a QuestionsFragment's layout
 * and stores them in the fragment's package-visible fields. The returned unbinder later sets those
 * same three fields back to null. bind needs the layout to exist already, and each unbinder may be
 * unbound only once.
 */
package com.brivero.app.newui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class QuestionsFragment$$ViewBinder<T extends com.brivero.app.newui.fragment.QuestionsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. A missing or mistyped view stops binding with an
    // error that quotes the field name given here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.question_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.question_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.newui.fragment.QuestionsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three view fields so the fragment keeps no views after unbinding. A subclass of
     * the unbinder can override this to clear more.
     */
    protected void unbind(T target) {
      target.emptyView = null;
      target.recyclerView = null;
      target.progressBar = null;
    }
  }
}
