/*
 * Binds the three required child views of a user search row to the holder's fields, and returns an
 * unbinder that clears them again. bind looks up each id in source and casts the view to the
 * field's type. If a view is missing, the lookup fails with the quoted field name. unbind may run
 * only once; after that the target reference is dropped.
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.tagview.TAGView;
import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSearchViewHolder$$ViewBinder<T extends com.brivero.app.dynamicstate_old.module.discovery.viewholder.UserSearchViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups through an overridable method, so a subclass can
    // return an unbinder that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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

  protected static class InnerUnbinder<T extends com.brivero.app.dynamicstate_old.module.discovery.viewholder.UserSearchViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first call set target to null, which also releases the
      // holder.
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
