/*
 * Binds the two LinearLayout entries of ConversationListActivity's layout to its fields and hands
 * back an unbinder that nulls them. Each view is looked up by id and cast to the field's type. The
 * returned InnerUnbinder keeps the activity only until its single permitted unbind.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class ConversationListActivity$$ViewBinder<T extends ConversationListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_brivero_msg, "field 'llBriveroMsg'");
    target.llBriveroMsg = finder.castView(view, R.id.ll_brivero_msg, "field 'llBriveroMsg'");
    view = finder.findRequiredView(source, R.id.ll_dynamic_msg, "field 'llDynamicMsg'");
    target.llDynamicMsg = finder.castView(view, R.id.ll_dynamic_msg, "field 'llDynamicMsg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConversationListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is cleared after unbinding, any later unbind call throws instead of
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llBriveroMsg = null;
      target.llDynamicMsg = null;
    }
  }
}
