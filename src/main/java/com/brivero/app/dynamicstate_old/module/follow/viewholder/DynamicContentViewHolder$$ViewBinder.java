/*
 * Binds each view field of a DynamicContentViewHolder by finding its id in the source view through
 * the Finder and, for typed fields, casting it, then returns an unbinder that nulls those same
 * fourteen fields. bind must run before the holder touches any field. The returned unbinder works
 * once, and a second unbind call throws.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

/**
 * Generic over the holder type so the same binder also serves subclasses of
 * DynamicContentViewHolder; every field it writes is package-visible on the holder.
 */
public class DynamicContentViewHolder$$ViewBinder<T extends DynamicContentViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup so it holds the target. A subclass overriding
        // createUnbinder gets its own unbinder without changing this method.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails rather than returning null when the id is absent from the layout,
        // and the quoted description names the field in that error.
        view = finder.findRequiredView(source, R.id.dynamic_follows_item_avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.dynamic_follows_item_avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_item_name, "field 'authorName'");
        target.authorName = finder.castView(view, R.id.dynamic_follows_item_name, "field 'authorName'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_item_time, "field 'time'");
        target.time = finder.castView(view, R.id.dynamic_follows_item_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.dynamic_follows_item_control, "field 'control'");
        target.control= finder.castView(view, R.id.dynamic_follows_item_control, "field 'control'");
        // The three action containers are declared as plain View, so the found view is assigned
        // directly with no castView step.
        view = finder.findRequiredView(source, R.id.ll_thumb_up, "field 'llThumbUp'");
        target.llThumbUp = view;
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = view;
        view = finder.findRequiredView(source, R.id.ll_forward, "field 'llForward'");
        target.llForward = view;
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
        view = finder.findRequiredView(source, R.id.image_identify, "field 'identify'");
        target.identify = finder.castView(view, R.id.image_identify, "field 'identify'");
        view = finder.findRequiredView(source, R.id.image_private, "field 'imagePrivate'");
        target.imagePrivate = finder.castView(view, R.id.image_private, "field 'imagePrivate'");
        return unbinder;
    }

    /**
     * Protected factory hook: a subclass binder can return a subclass of InnerUnbinder that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps a reference to the bound holder only until unbind runs; the reference is the only
     * state it has.
     */
    protected static class InnerUnbinder<T extends DynamicContentViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so repeated calls fail loudly instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference after clearing both releases the holder and arms the check
            // above for the next call.
            target = null;
        }

        /**
         * Overridable step that nulls exactly the fields assigned in bind; a subclass should call
         * it and then clear its own fields.
         */
        protected void unbind(T target) {
            target.avatar = null;
            target.authorName = null;
            target.time = null;
            target.control = null;
            target.llThumbUp = null;
            target.llComment = null;
            target.llForward = null;
            target.thumbUpImage = null;
            target.thumbUpNum = null;
            target.commentNum = null;
            target.forwardNum = null;
            target.commentsLayout = null;
            target.identify = null;
            target.imagePrivate = null;
        }
    }
}
