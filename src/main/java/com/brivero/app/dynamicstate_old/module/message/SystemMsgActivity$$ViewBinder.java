/*
 * Looks up the clear button and the recycler list in a SystemMsgActivity's view tree and stores
 * them in its fields, then returns an unbinder that later sets those same fields back to null.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.brivero.app.R;

public class SystemMsgActivity$$ViewBinder<T extends com.brivero.app.dynamicstate_old.module.message.SystemMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout, and
    // castView then checks that the view has the declared type.
    view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
    target.clear = (TextView) finder.castView(view, R.id.clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recycler, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.dynamicstate_old.module.message.SystemMsgActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call clears target below.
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
