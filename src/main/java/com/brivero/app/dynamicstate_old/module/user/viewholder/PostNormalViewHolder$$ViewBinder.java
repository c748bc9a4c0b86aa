/*
 * Binds a PostNormalViewHolder's content text and image grid after the DynamicContentViewHolder
 * binder has bound the shared views, and nulls both on unbind so the holder stops referencing
 * them.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;

public class PostNormalViewHolder$$ViewBinder<T extends PostNormalViewHolder> extends DynamicContentViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast requires the parent binder to return the object built by this class's
    // createUnbinder override.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_normal, "field 'normalPostContent'");
    // castView turns the found View into the field's declared type, TextView here and ExGridView
    // for normalPostImg.
    target.normalPostContent = finder.castView(view, R.id.dynamic_follows_content_normal, "field 'normalPostContent'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_normal_img, "field 'normalPostImg'");
    target.normalPostImg = finder.castView(view, R.id.dynamic_follows_content_normal_img, "field 'normalPostImg'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostNormalViewHolder> extends DynamicContentViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared first, then the two assigned in bind.
      super.unbind(target);

      target.normalPostContent = null;
      target.normalPostImg = null;
    }
  }
}
