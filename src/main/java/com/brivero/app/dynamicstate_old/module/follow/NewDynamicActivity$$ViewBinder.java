/*
 * Connects the new-post screen's layout views to the activity's fields and click handlers, and
 * later undoes that link. bind looks up each required view by id through the Finder, casts it to
 * the field's type and stores it on the target. It also attaches click listeners that forward to
 * submitDynamic and cancel, keeping those two views in the returned InnerUnbinder. unbind must run
 * after bind and only once: it clears the fields, removes both listeners and drops the target, so
 * a second call throws.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.ContainsEmojiEditText;
import com.brivero.app.dynamicstate_old.widget.exview.PieceViewGroup;

public class NewDynamicActivity$$ViewBinder<T extends NewDynamicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the binding and is passed with the id, so a failed lookup or cast can
    // report which field or method it was for.
    view = finder.findRequiredView(source, R.id.dynamic_new_short_content, "field 'mEditTextContent'");
    target.mEditTextContent = (ContainsEmojiEditText) finder.castView(view, R.id.dynamic_new_short_content, "field 'mEditTextContent'");
    view = finder.findRequiredView(source, R.id.dynamic_new_short_submit, "field 'mButtonSubmit' and method 'submitDynamic'");
    target.mButtonSubmit = (Button) finder.castView(view, R.id.dynamic_new_short_submit, "field 'mButtonSubmit'");
    // The submit view is kept here as well as in the target field, because unbind clears the field
    // before it removes this listener.
    unbinder.submitView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not call
    // submitDynamic twice for one post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDynamic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = (PieceViewGroup) finder.castView(view, R.id.images, "field 'images'");
    view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq'");
    target.shareQq = (ImageView) finder.castView(view, R.id.share_qq, "field 'shareQq'");
    view = finder.findRequiredView(source, R.id.share_wechat, "field 'shareWechat'");
    target.shareWechat = (ImageView) finder.castView(view, R.id.share_wechat, "field 'shareWechat'");
    view = finder.findRequiredView(source, R.id.share_weibo, "field 'shareWeibo'");
    target.shareWeibo = (ImageView) finder.castView(view, R.id.share_weibo, "field 'shareWeibo'");
    view = finder.findRequiredView(source, R.id.image_private, "field 'imagePrivate'");
    target.imagePrivate = (ImageView) finder.castView(view, R.id.image_private, "field 'imagePrivate'");
    view = finder.findRequiredView(source, R.id.text_private, "field 'textPrivate'");
    target.textPrivate = (TextView) finder.castView(view, R.id.text_private, "field 'textPrivate'");
    view = finder.findRequiredView(source, R.id.ll_private, "field 'llPrivate'");
    target.llPrivate = (LinearLayout) finder.castView(view, R.id.ll_private, "field 'llPrivate'");
    view = finder.findRequiredView(source, R.id.recycler_grade, "field 'recyclerViewGrade'");
    target.recyclerViewGrade = (RecyclerView) finder.castView(view, R.id.recycler_grade, "field 'recyclerViewGrade'");
    // The back button is bound only for its click handler and has no field, so this stored
    // reference is the only way unbind can reach it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'cancel'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this factory to return its own unbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the two click views between bind and unbind; the views are
   * package-visible so bind can fill them in.
   */
  protected static class InnerUnbinder<T extends NewDynamicActivity> implements Unbinder {
    private T target;

    View submitView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any later call fails here instead of
      // clearing an activity twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and detaches both click listeners through the stored views, so
     * nothing outlives the activity through these references.
     */
    protected void unbind(T target) {
      target.mEditTextContent = null;
      submitView.setOnClickListener(null);
      target.mButtonSubmit = null;
      target.recyclerView = null;
      target.images = null;
      target.shareQq = null;
      target.shareWechat = null;
      target.shareWeibo = null;
      target.imagePrivate = null;
      target.textPrivate = null;
      target.llPrivate = null;
      target.recyclerViewGrade = null;
      backView.setOnClickListener(null);
    }
  }
}
