/*
 * Extends the base dynamic content binding with the three views of a long post: the title, the
 * body text and the image grid. bind lets the parent binder handle the shared views, then fills in
 * the three extra fields. The unbinder clears the parent's fields first and then these three.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;

public class PostLongViewHolder$$ViewBinder<T extends PostLongViewHolder>
    extends DynamicContentViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast to this class's InnerUnbinder works only if the parent's bind creates its unbinder
    // through createUnbinder, which this class overrides below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_long_title, "field 'longPostTitile'");
    target.longPostTitile = finder.castView(view, R.id.dynamic_follows_content_long_title, "field 'longPostTitile'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_long, "field 'longPostContent'");
    target.longPostContent = finder.castView(view, R.id.dynamic_follows_content_long, "field 'longPostContent'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_long_grid, "field 'imgGridView'");
    target.imgGridView = finder.castView(view, R.id.dynamic_follows_content_long_grid, "field 'imgGridView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overriding createUnbinder ensures that the unbinder the parent creates also clears the
    // long-post fields.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostLongViewHolder>
      extends DynamicContentViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * super.unbind clears the shared fields first; the three fields bound in this class are then
     * set to null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.longPostTitile = null;
      target.longPostContent = null;
      target.imgGridView = null;
    }
  }
}
