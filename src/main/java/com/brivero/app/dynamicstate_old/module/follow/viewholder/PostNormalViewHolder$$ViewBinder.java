/*
 * Extends the base dynamic content binding with the two views of a normal post: its text and its
 * image grid. bind calls the parent binder for the shared views, then assigns these two fields.
 * The unbinder's unbind clears the parent's fields before its own.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;

public class PostNormalViewHolder$$ViewBinder<T extends PostNormalViewHolder>
    extends DynamicContentViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is cast to this class's InnerUnbinder, which relies on the parent's
    // bind calling the createUnbinder override below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_normal, "field 'normalPostContent'");
    target.normalPostContent = finder.castView(view, R.id.dynamic_follows_content_normal, "field 'normalPostContent'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_normal_img, "field 'normalPostImg'");
    target.normalPostImg = finder.castView(view, R.id.dynamic_follows_content_normal_img, "field 'normalPostImg'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostNormalViewHolder>
      extends DynamicContentViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then normalPostContent and normalPostImg.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.normalPostContent = null;
      target.normalPostImg = null;
    }
  }
}
