/*
 * Connects a DynamicLongActivity to its layout's views. bind looks up five required views by id,
 * stores them in the activity's fields (cast to their field types where needed) and wires the back
 * image to the activity's back method. The unbinder it returns keeps the back view, so a later
 * unbind can clear those fields and detach that listener, and it can be used only once.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

// Generated code from Butter Knife. Do not modify!
public class DynamicLongActivity$$ViewBinder<T extends DynamicLongActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws with the field's name when the id is absent from the
    // source, so a layout missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_thumbup, "field 'dynamicFollowsContentThumbup'");
    target.dynamicFollowsContentThumbup = finder.castView(view, R.id.dynamic_follows_content_thumbup, "field 'dynamicFollowsContentThumbup'");
    view = finder.findRequiredView(source, R.id.ll_thumb_up, "field 'llThumbUp'");
    target.llThumbUp = finder.castView(view, R.id.ll_thumb_up, "field 'llThumbUp'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = view;
    view = finder.findRequiredView(source, R.id.ll_forward, "field 'llForward'");
    target.llForward = view;
    view = finder.findRequiredView(source, R.id.image_share, "field 'imageShare'");
    target.imageShare = finder.castView(view, R.id.image_share, "field 'imageShare'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'back'");
    // Kept on the unbinder because the back view has no field on the activity, and unbind needs it
    // to remove the listener.
    unbinder.backView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap on back runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DynamicLongActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned and removes the only listener it set.
     */
    protected void unbind(T target) {
      target.dynamicFollowsContentThumbup = null;
      target.llThumbUp = null;
      target.llComment = null;
      target.llForward = null;
      target.imageShare = null;

      backView.setOnClickListener(null);
    }
  }
}
