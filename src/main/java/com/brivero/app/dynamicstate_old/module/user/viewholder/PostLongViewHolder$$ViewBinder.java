/*
 * Binds the three long-post views of a PostLongViewHolder on top of the views handled by the
 * DynamicContentViewHolder binder, and clears them again on unbind. Each field is looked up by id
 * and cast to its declared type.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;

public class PostLongViewHolder$$ViewBinder<T extends PostLongViewHolder> extends DynamicContentViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast only holds if the parent binder returns the unbinder built by this class's
    // createUnbinder override.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the quoted field name
    // only labels that failure.
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_long_title, "field 'longPostTitile'");
    target.longPostTitile = finder.castView(view, R.id.dynamic_follows_content_long_title, "field 'longPostTitile'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_long, "field 'longPostContent'");
    target.longPostContent = finder.castView(view, R.id.dynamic_follows_content_long, "field 'longPostContent'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_long_grid, "field 'imgGridView'");
    target.imgGridView = finder.castView(view, R.id.dynamic_follows_content_long_grid, "field 'imgGridView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostLongViewHolder> extends DynamicContentViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared first, then the three fields assigned in bind.
      super.unbind(target);

      target.longPostTitile = null;
      target.longPostContent = null;
      target.imgGridView = null;
    }
  }
}
