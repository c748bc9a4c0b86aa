/*
 * Binds the views of a ForwardActivity: each of six required views is looked up in the source by
 * resource id and cast to its field's type. ButterKnife's findRequiredView fails when a view is
 * absent, and the quoted field description names the missing field in the error. bind must run
 * before the activity touches these fields, and the returned unbinder later clears them.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.ContainsEmojiEditText;

public class ForwardActivity$$ViewBinder<T extends ForwardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookups and keeps the target so it can clear the same
    // fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'editComment'");
    target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_p_name, "field 'tvPName'");
    target.tvPName = finder.castView(view, R.id.tv_p_name, "field 'tvPName'");
    view = finder.findRequiredView(source, R.id.tv_p_content, "field 'tvPContent'");
    target.tvPContent = finder.castView(view, R.id.tv_p_content, "field 'tvPContent'");
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder returned by bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForwardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind set, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.imageBack = null;
      target.comment = null;
      target.editComment = null;
      target.image = null;
      target.tvPName = null;
      target.tvPContent = null;
    }
  }
}
