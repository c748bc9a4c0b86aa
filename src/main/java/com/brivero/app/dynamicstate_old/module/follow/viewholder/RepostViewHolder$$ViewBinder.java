/*
 * Connects the repost holder's views to its fields after the base content holder's views are
 * bound, and clears them again on unbind. bind first lets the parent binder fill its own fields
 * and return its unbinder. It then looks up each of this holder's ten views by resource id and
 * stores it in the matching field. The unbinder it returns is the nested subclass, whose unbind
 * clears the parent's fields first and then these ten.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;

/**
 * Needed for the cast of the parent's returned unbinder to this class's InnerUnbinder.
 */
@SuppressWarnings("unchecked")
public class RepostViewHolder$$ViewBinder<T extends RepostViewHolder> extends DynamicContentViewHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds only when the base bind obtains its unbinder through createUnbinder,
        // which is overridden below to return this subclass.
        InnerUnbinder<T> viewBinding = (InnerUnbinder<T>)super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the inflated layout. castView fails the same way when the view is not of the field's
        // type, so a layout change that drops or retypes one of these views breaks binding at
        // once.
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_content, "field 'rePostContent'");
        target.rePostContent = finder.castView(view, R.id.dynamic_follows_content_repost_content, "field 'rePostContent'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_layout_repost_normal, "field 'normalRepostLayout'");
        target.normalRepostLayout = finder.castView(view, R.id.dynamic_follows_content_layout_repost_normal, "field 'normalRepostLayout'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_normal_author, "field 'normalRepostAuthor'");
        target.normalRepostAuthor = finder.castView(view, R.id.dynamic_follows_content_repost_normal_author, "field 'normalRepostAuthor'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_normal_tv, "field 'normalRepostContent'");
        target.normalRepostContent = finder.castView(view, R.id.dynamic_follows_content_repost_normal_tv, "field 'normalRepostContent'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_re_post_normal_img, "field 'normalRepostImg'");
        target.normalRepostImg = finder.castView(view, R.id.dynamic_follows_re_post_normal_img, "field 'normalRepostImg'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_layout_repost_long, "field 'longRepostLayout'");
        target.longRepostLayout = finder.castView(view, R.id.dynamic_follows_content_layout_repost_long, "field 'longRepostLayout'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_author, "field 'longRepostAuthor'");
        target.longRepostAuthor = finder.castView(view, R.id.dynamic_follows_content_repost_long_author, "field 'longRepostAuthor'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_title, "field 'longRepostTitle'");
        target.longRepostTitle = finder.castView(view, R.id.dynamic_follows_content_repost_long_title, "field 'longRepostTitle'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_tv, "field 'longRepostContent'");
        target.longRepostContent = finder.castView(view, R.id.dynamic_follows_content_repost_long_tv, "field 'longRepostContent'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_repost_long_grid, "field 'longRepostImgGridView'");
        target.longRepostImgGridView = finder.castView(view, R.id.dynamic_follows_content_repost_long_grid, "field 'longRepostImgGridView'");
        // Returning the parent's unbinder keeps one unbinder that covers both the base fields and
        // the repost fields.
        return viewBinding;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Extends the parent's unbinder so that one unbind call releases the whole chain of bound
     * views.
     */
    protected static class InnerUnbinder<T extends RepostViewHolder> extends DynamicContentViewHolder$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            // The parent's fields are cleared first, and then each view field this binder set is
            // nulled so the holder keeps no reference to the released views.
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
