/*
 * Binds the detail screen's views to fields of a DynamicDetailActivity, wires the back button, and
 * returns an object that undoes both. bind looks up each required view by id in the source, casts
 * it to the field's type where the field needs one, and stores it on the target. The image_back
 * view is kept only on the unbinder so its listener can be removed later. Unbinding may happen
 * once: it clears the target fields and the back listener, drops the target reference, and a
 * second call throws IllegalStateException.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the back-button view can be stored on it during
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id below
    // must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_thumbup, "field 'dynamicFollowsContentThumbup'");
    target.dynamicFollowsContentThumbup = finder.castView(view, R.id.dynamic_follows_content_thumbup, "field 'dynamicFollowsContentThumbup'");
    view = finder.findRequiredView(source, R.id.ll_thumb_up, "field 'llThumbUp'");
    target.llThumbUp = finder.castView(view, R.id.ll_thumb_up, "field 'llThumbUp'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_comment, "field 'dynamicFollowsContentComment'");
    target.dynamicFollowsContentComment = finder.castView(view, R.id.dynamic_follows_content_comment, "field 'dynamicFollowsContentComment'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_forward, "field 'dynamicFollowsContentForward'");
    target.dynamicFollowsContentForward = finder.castView(view, R.id.dynamic_follows_content_forward, "field 'dynamicFollowsContentForward'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_forward_num, "field 'dynamicFollowsContentForwardNum'");
    target.dynamicFollowsContentForwardNum = finder.castView(view, R.id.dynamic_follows_content_forward_num, "field 'dynamicFollowsContentForwardNum'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    // llComment and llForward are declared as plain View, so the found view is assigned without a
    // cast.
    target.llComment = view;
    view = finder.findRequiredView(source, R.id.ll_forward, "field 'llForward'");
    target.llForward = view;
    view = finder.findRequiredView(source, R.id.image_share, "field 'imageShare'");
    target.imageShare = finder.castView(view, R.id.image_share, "field 'imageShare'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'back'");
    // image_back has no field on the activity; only the unbinder holds it, so unbind can clear its
    // listener.
    unbinder.imageBackView = view;
    // The debouncing listener filters rapid repeat taps before calling back on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DynamicDetailActivity> implements Unbinder {
    private T target;

    View imageBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned; the back button is reached through the stored view
     * because the activity has no field for it.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.dynamicFollowsContentThumbup = null;
      target.llThumbUp = null;
      target.dynamicFollowsContentComment = null;
      target.dynamicFollowsContentForward = null;
      target.dynamicFollowsContentForwardNum = null;
      target.llComment = null;
      target.llForward = null;
      target.imageShare = null;

      imageBackView.setOnClickListener(null);
    }
  }
}
