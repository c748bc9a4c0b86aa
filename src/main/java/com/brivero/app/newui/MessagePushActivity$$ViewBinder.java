/*
 * Butter Knife view binder for MessagePushActivity: bind finds five required switch images by id
 * in the source and stores them in the activity's fields, and the returned unbinder releases them
 * by setting each of those fields to null.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

// Generated code from Butter Knife. Do not modify!
public class MessagePushActivity$$ViewBinder<T extends MessagePushActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the target field in the error raised when the required view is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.message_push_comment_img, "field 'message_push_comment_img'");
    target.message_push_comment_img = finder.castView(view, R.id.message_push_comment_img, "field 'message_push_comment_img'");
    view = finder.findRequiredView(source, R.id.message_push_praise_img, "field 'message_push_praise_img'");
    target.message_push_praise_img = finder.castView(view, R.id.message_push_praise_img, "field 'message_push_praise_img'");
    view = finder.findRequiredView(source, R.id.message_push_fans_img, "field 'message_push_fans_img'");
    target.message_push_fans_img = finder.castView(view, R.id.message_push_fans_img, "field 'message_push_fans_img'");
    view = finder.findRequiredView(source, R.id.message_push_system_img, "field 'message_push_system_img'");
    target.message_push_system_img = finder.castView(view, R.id.message_push_system_img, "field 'message_push_system_img'");
    view = finder.findRequiredView(source, R.id.message_push_schedule_img, "field 'message_push_schedule_img'");
    target.message_push_schedule_img = finder.castView(view, R.id.message_push_schedule_img, "field 'message_push_schedule_img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until the first unbind; the null check makes any later unbind call
   * throw.
   */
  protected static class InnerUnbinder<T extends MessagePushActivity> implements Unbinder {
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
     * Clears the same five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.message_push_comment_img = null;
      target.message_push_praise_img = null;
      target.message_push_fans_img = null;
      target.message_push_system_img = null;
      target.message_push_schedule_img = null;
    }
  }
}
