/*
 * Wires the three views of an AttentionUserViewHolder's item layout into its fields and returns an
 * unbinder that clears them again. bind looks up each view by id through the Finder, casts it to
 * the field's type and stores it. The returned unbinder holds the target until unbind nulls those
 * same three fields.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.tagview.TAGView;
import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttentionUserViewHolder$$ViewBinder<T extends AttentionUserViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found under source, rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.tag_follow, "field 'tagFollow'");
    target.tagFollow = finder.castView(view, R.id.tag_follow, "field 'tagFollow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AttentionUserViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder clears its
      // bindings once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.photo = null;
      target.textName = null;
      target.tagFollow = null;
    }
  }
}
