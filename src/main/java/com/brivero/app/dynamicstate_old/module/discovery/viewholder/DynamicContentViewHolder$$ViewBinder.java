/*
 * Connects each widget field of a DynamicContentViewHolder to its view in the row layout, and
 * later releases those links. bind looks up every id with findRequiredView, casts where the field
 * is a typed widget, and returns an InnerUnbinder that holds the target. That unbinder's unbind
 * clears all thirteen fields and then drops its target reference, so calling it a second time
 * throws.
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.tagview.TAGView;
import com.brivero.app.R;

public class DynamicContentViewHolder$$ViewBinder<T extends com.brivero.app.dynamicstate_old.module.discovery.viewholder.DynamicContentViewHolder>
        implements ViewBinder<T> {

    /**
     * The quoted field name passed with each id is used only in the finder's error message, so a
     * layout that lacks an id fails the bind with the field named instead of leaving that field
     * null.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.dynamic_follows_item_avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.dynamic_follows_item_avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_item_name, "field 'authorName'");
        target.authorName = finder.castView(view, R.id.dynamic_follows_item_name, "field 'authorName'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_item_time, "field 'time'");
        target.time = finder.castView(view, R.id.dynamic_follows_item_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.tag_follow, "field 'tagFollow'");
        target.tagFollow = finder.castView(view, R.id.tag_follow, "field 'tagFollow'");
        // llThumbUp, llComment and llForward are declared as plain View, so the found view is
        // assigned directly without a castView call.
        view = finder.findRequiredView(source, R.id.ll_thumb_up, "field 'llThumbUp'");
        target.llThumbUp = view;
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_thumbup, "field 'thumbUpImage'");
        target.thumbUpImage = finder.castView(view, R.id.dynamic_follows_content_thumbup, "field 'thumbUpImage'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_thumbup_num, "field 'thumbUpNum'");
        target.thumbUpNum = finder.castView(view, R.id.dynamic_follows_content_thumbup_num, "field 'thumbUpNum'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_comment_num, "field 'commentNum'");
        target.commentNum = finder.castView(view, R.id.dynamic_follows_content_comment_num, "field 'commentNum'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_forward_num, "field 'forwardNum'");
        target.forwardNum = finder.castView(view, R.id.dynamic_follows_content_forward_num, "field 'forwardNum'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_content_comments, "field 'commentsLayout'");
        target.commentsLayout = finder.castView(view, R.id.dynamic_follows_content_comments, "field 'commentsLayout'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = view;
        view = finder.findRequiredView(source, R.id.ll_forward, "field 'llForward'");
        target.llForward = view;
        view = finder.findRequiredView(source, R.id.image_identify, "field 'identify'");
        target.identify = finder.castView(view, R.id.image_identify, "field 'identify'");
        return unbinder;
    }

    /**
     * Kept as a separate protected step so a binder for a subclass holder can return its own
     * InnerUnbinder subclass that also clears that subclass's fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.brivero.app.dynamicstate_old.module.discovery.viewholder.DynamicContentViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The null check makes unbind usable once only; target is nulled after the fields are
         * cleared, so a repeat call throws IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field that bind assigned, in the same order; a subclass can extend this to
         * clear further fields.
         */
        protected void unbind(T target) {
            target.avatar = null;
            target.authorName = null;
            target.time = null;
            target.tagFollow = null;
            target.llThumbUp = null;
            target.thumbUpImage = null;
            target.thumbUpNum = null;
            target.commentNum = null;
            target.forwardNum = null;
            target.commentsLayout = null;
            target.llComment = null;
            target.llForward = null;
            target.identify = null;
        }
    }
}
