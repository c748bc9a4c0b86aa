/*
 * Binds the six view fields of a PreferredTalentViewHolder to views found by id in a given source,
 * and returns an Unbinder that later clears them. bind looks up each view as required and casts it
 * to the field's type. The returned InnerUnbinder holds the target until unbind is called once.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.widget.SquareImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreferredTalentViewHolder$$ViewBinder<T extends PreferredTalentViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes the field name, which the library uses in its message when a view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.image_cover, "field 'imageCover'");
    target.imageCover = finder.castView(view, R.id.image_cover, "field 'imageCover'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.image_like, "field 'imageLike'");
    target.imageLike = finder.castView(view, R.id.image_like, "field 'imageLike'");
    view = finder.findRequiredView(source, R.id.text_like, "field 'textLike'");
    target.textLike = finder.castView(view, R.id.text_like, "field 'textLike'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    return unbinder;
  }

  /**
   * This method is kept separate and protected so a subclass can return its own InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PreferredTalentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because the target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageCover = null;
      target.photo = null;
      target.name = null;
      target.imageLike = null;
      target.textLike = null;
      target.tag = null;
    }
  }
}
