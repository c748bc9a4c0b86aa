/*
 * Binds the activity's clear text view and recycler list to their layout views by id, and returns
 * an unbinder that sets both fields back to null.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.brivero.app.R;

public class DynamicMsgActivity$$ViewBinder<T extends DynamicMsgActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Both lookups are required lookups, so the layout set on the target must contain both ids.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DynamicMsgActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding may run only once, because target is nulled afterwards and a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.clear = null;
      target.recyclerView = null;
    }
  }
}
