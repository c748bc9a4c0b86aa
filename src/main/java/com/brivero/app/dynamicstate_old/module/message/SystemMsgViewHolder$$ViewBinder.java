/*
 * Finds the title, content, time and delete text views inside a SystemMsgViewHolder's item view
 * and stores them in its four fields. It returns an unbinder that sets the same four fields back
 * to null. The holder's constructor triggers this through ButterKnife.bind, so the fields are set
 * before setData runs.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class SystemMsgViewHolder$$ViewBinder<T extends com.brivero.app.dynamicstate_old.module.message.SystemMsgViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name when its id is not in the row layout. A row
    // layout must therefore contain all four views to bind.
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = (TextView) finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = (TextView) finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'delete'");
    target.delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'delete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.dynamicstate_old.module.message.SystemMsgViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any later call throws instead of quietly
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textTitle = null;
      target.textContent = null;
      target.textTime = null;
      target.delete = null;
    }
  }
}
