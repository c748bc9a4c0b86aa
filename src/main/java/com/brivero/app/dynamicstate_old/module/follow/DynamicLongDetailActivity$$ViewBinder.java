/*
 * Looks up seven views by resource id in the given source and stores each one, cast to its field's
 * type, in a field of the target activity. It then returns an unbinder that later sets those same
 * seven fields to null. The fields can be used only after bind has run. Unbinding works once, and
 * a second call throws.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicLongDetailActivity$$ViewBinder<T extends com.brivero.app.dynamicstate_old.module.follow.DynamicLongDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target for the later
    // clearing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is passed along so that a failed lookup can name the field it
    // was meant for.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = (ImageView) finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'imageShare'");
    target.imageShare = (ImageView) finder.castView(view, R.id.image_share, "field 'imageShare'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = (CircleImageView) finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
    target.textInfo = (TextView) finder.castView(view, R.id.text_info, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.dynamicstate_old.module.follow.DynamicLongDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so any repeated call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes unbinding one-shot and releases the activity.
      target = null;
    }

    /**
     * This nulls exactly the seven fields that bind assigned.
     */
    protected void unbind(T target) {
      target.imageBack = null;
      target.imageShare = null;
      target.photo = null;
      target.textName = null;
      target.textInfo = null;
      target.webview = null;
      target.tvTitle = null;
    }
  }
}
