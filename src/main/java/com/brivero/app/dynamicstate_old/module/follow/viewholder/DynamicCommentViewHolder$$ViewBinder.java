/*
 * Connects the comment row's one text view to its holder and later releases it. bind looks up the
 * view by its id, casts it into the holder's textComment field and returns an unbinder that keeps
 * the holder. Calling unbind once clears that field and drops the holder.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class DynamicCommentViewHolder$$ViewBinder<T extends DynamicCommentViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, so a renamed id
    // shows up as soon as the row is bound.
    view = finder.findRequiredView(source, R.id.text_comment, "field 'textComment'");
    target.textComment = finder.castView(view, R.id.text_comment, "field 'textComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DynamicCommentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target has been nulled, a second unbind call throws here rather than clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textComment = null;
    }
  }
}
