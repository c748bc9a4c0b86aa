/*
 * Binds the three views of a forward row, the avatar image, the name and the time, to
 * DynamicFowardViewHolder. bind looks up each view by id with findRequiredView, casts it into the
 * matching holder field and returns an unbinder that keeps the holder. unbind nulls all three
 * fields and drops the holder. A repeated unbind call throws.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicFowardViewHolder$$ViewBinder<T extends DynamicFowardViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up and then cast, so a missing id or a view of the wrong type fails
    // during bind and not later in setData.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DynamicFowardViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as a "still bound" flag; nulling it below makes a second call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // These fields must match the set assigned in bind, so a field added there also needs
      // clearing here.
      target.imgAvatar = null;
      target.tvName = null;
      target.tvTime = null;
    }
  }
}
