/*
 * Binds the repost item's ten views to RepostViewHolder fields after the parent binder has bound
 * the shared content views, and clears them again on unbind. bind calls the parent binder first,
 * and the parent calls createUnbinder. Because createUnbinder is overridden here, the unbinder it
 * returns is this class's InnerUnbinder, so the cast on the result holds. Each view is looked up
 * by resource id, then cast to the field's declared type, with the field name passed along for
 * error messages. InnerUnbinder.unbind mirrors bind: it releases the parent's fields first, then
 * sets the same ten fields to null.
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;

public class RepostViewHolder$$ViewBinder<T extends RepostViewHolder> extends DynamicContentViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, so every
    // id here must exist in the holder's layout. castView likewise fails if the view it finds is
    // not the expected type.
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_content, "field 'rePostContent'");
    target.rePostContent = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_content, "field 'rePostContent'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_layout_repost_normal, "field 'normalRepostLayout'");
    target.normalRepostLayout = (LinearLayout) finder.castView(view, R.id.dynamic_follows_content_layout_repost_normal, "field 'normalRepostLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_normal_author, "field 'normalRepostAuthor'");
    target.normalRepostAuthor = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_normal_author, "field 'normalRepostAuthor'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_normal_tv, "field 'normalRepostContent'");
    target.normalRepostContent = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_normal_tv, "field 'normalRepostContent'");
    // The image grids are the ExGridView type, so the layout must declare that class at these ids
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.dynamic_follows_re_post_normal_img, "field 'normalRepostImg'");
    target.normalRepostImg = (ExGridView) finder.castView(view, R.id.dynamic_follows_re_post_normal_img, "field 'normalRepostImg'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_layout_repost_long, "field 'longRepostLayout'");
    target.longRepostLayout = (LinearLayout) finder.castView(view, R.id.dynamic_follows_content_layout_repost_long, "field 'longRepostLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_author, "field 'longRepostAuthor'");
    target.longRepostAuthor = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_long_author, "field 'longRepostAuthor'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_title, "field 'longRepostTitle'");
    target.longRepostTitle = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_long_title, "field 'longRepostTitle'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_tv, "field 'longRepostContent'");
    target.longRepostContent = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_long_tv, "field 'longRepostContent'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_grid, "field 'longRepostImgGridView'");
    target.longRepostImgGridView = (ExGridView) finder.castView(view, R.id.dynamic_follows_content_repost_long_grid, "field 'longRepostImgGridView'");
    return unbinder;
  }

  /**
   * Overriding this is what makes super.bind create an unbinder that also knows the repost fields.
   */
  @Override protected RepostViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RepostViewHolder> extends DynamicContentViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Dropping these references stops the holder from pointing at views after unbinding, so bind
      // must run again before the fields are used.
      target.rePostContent = null;
      target.normalRepostLayout = null;
      target.normalRepostAuthor = null;
      target.normalRepostContent = null;
      target.normalRepostImg = null;
      target.longRepostLayout = null;
      target.longRepostAuthor = null;
      target.longRepostTitle = null;
      target.longRepostContent = null;
      target.longRepostImgGridView = null;
    }
  }
}
