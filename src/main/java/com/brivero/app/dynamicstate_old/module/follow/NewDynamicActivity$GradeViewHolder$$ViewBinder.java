/*
 * Connects the TextView with id tag inside a grade list item to the holder's tag field, and clears
 * it again on unbind. bind fails through the Finder if the view is missing or of another type.
 * unbind works only once: after it drops the target, a second call throws.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class NewDynamicActivity$GradeViewHolder$$ViewBinder<T extends NewDynamicActivity.GradeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    // The holder's own constructor calls ButterKnife.bind, which runs this lookup against the item
    // view.
    target.tag = (TextView) finder.castView(view, R.id.tag, "field 'tag'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewDynamicActivity.GradeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tag = null;
    }
  }
}
