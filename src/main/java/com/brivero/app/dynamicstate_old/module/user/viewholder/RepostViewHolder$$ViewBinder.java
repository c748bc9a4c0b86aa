/*
 * Connects a repost list item's view fields to its inflated layout and releases them afterwards,
 * on top of the binding done for the general dynamic content holder. bind lets the parent binder
 * attach its views and create the unbinder, then looks up each of the ten repost views by resource
 * ID, casts it to the field's type and stores it on the target. The nested unbinder reverses this:
 * the parent clears its fields first, then each of the ten repost fields is set to null.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;

public class RepostViewHolder$$ViewBinder<T extends RepostViewHolder> extends DynamicContentViewHolder$$ViewBinder<T> {
  /**
   * The parent binder's bind calls this to make the unbinder it returns, so overriding it is what
   * lets the cast in bind succeed and lets unbind clear the repost fields too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds first, so the base-class views are already set on the target before the
    // repost views below are looked up.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    
    View view;
    // findRequiredView throws if the ID is not under the source view, and castView throws if the
    // view has another type. The quoted field name only appears in those error messages. A layout
    // lacking any of these ten IDs therefore fails here at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_content, "field 'rePostContent'");
    target.rePostContent = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_content, "field 'rePostContent'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_layout_repost_normal, "field 'normalRepostLayout'");
    target.normalRepostLayout = (LinearLayout) finder.castView(view, R.id.dynamic_follows_content_layout_repost_normal, "field 'normalRepostLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_normal_author, "field 'normalRepostAuthor'");
    target.normalRepostAuthor = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_normal_author, "field 'normalRepostAuthor'");
    view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_normal_tv, "field 'normalRepostContent'");
    target.normalRepostContent = (TextView) finder.castView(view, R.id.dynamic_follows_content_repost_normal_tv, "field 'normalRepostContent'");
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

  protected static class InnerUnbinder<T extends RepostViewHolder> extends DynamicContentViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    protected void unbind(T target) {
      // Parent fields are cleared first and then the repost fields, so after unbind the holder
      // keeps no reference to any bound view.
      super.unbind(target);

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
