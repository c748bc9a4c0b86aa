/*
 * Finds the title text view in a SupervisionFragment's layout and stores it in the fragment's
 * title field. It returns an unbinder that sets that field back to null. Unbinding a second time
 * throws, because the unbinder drops its target after the first call.
 */
package com.brivero.app.newui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class SupervisionFragment$$ViewBinder<T extends com.brivero.app.newui.fragment.SupervisionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Binding fails if the layout has no title_tv view, and the message names the title field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title_tv, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.newui.fragment.SupervisionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling title makes the fragment's setTitle only log from here on.
     */
    protected void unbind(T target) {
      target.title = null;
    }
  }
}
