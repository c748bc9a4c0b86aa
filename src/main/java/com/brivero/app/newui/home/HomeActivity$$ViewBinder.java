/*
 * Binds the twelve annotated views of HomeActivity to their layout ids and clears them again. bind
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on the target. It then returns an InnerUnbinder holding that target, and calling unbind on it
 * nulls the same twelve fields once and refuses a second call.
 */
package com.brivero.app.newui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

/**
 * Parameterised on HomeActivity subtypes so one binder serves the activity and any subclass that
 * keeps these fields.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // supply its own clearing logic; it holds only the target reference.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so each of these views must exist in the inflated layout; castView then fits the found View
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.home_one_ll, "field 'home_one_ll'");
    target.home_one_ll = finder.castView(view, R.id.home_one_ll, "field 'home_one_ll'");
    view = finder.findRequiredView(source, R.id.home_two_ll, "field 'home_two_ll'");
    target.home_two_ll = finder.castView(view, R.id.home_two_ll, "field 'home_two_ll'");
    view = finder.findRequiredView(source, R.id.home_three_ll, "field 'home_three_ll'");
    target.home_three_ll = finder.castView(view, R.id.home_three_ll, "field 'home_three_ll'");
    view = finder.findRequiredView(source, R.id.home_four_ll, "field 'home_four_ll'");
    target.home_four_ll = finder.castView(view, R.id.home_four_ll, "field 'home_four_ll'");
    view = finder.findRequiredView(source, R.id.home_one_tv, "field 'home_one_tv'");
    target.home_one_tv = finder.castView(view, R.id.home_one_tv, "field 'home_one_tv'");
    view = finder.findRequiredView(source, R.id.home_one_img, "field 'home_one_img'");
    target.home_one_img = finder.castView(view, R.id.home_one_img, "field 'home_one_img'");
    view = finder.findRequiredView(source, R.id.home_two_tv, "field 'home_two_tv'");
    target.home_two_tv = finder.castView(view, R.id.home_two_tv, "field 'home_two_tv'");
    view = finder.findRequiredView(source, R.id.home_two_img, "field 'home_two_img'");
    target.home_two_img = finder.castView(view, R.id.home_two_img, "field 'home_two_img'");
    view = finder.findRequiredView(source, R.id.home_three_tv, "field 'home_three_tv'");
    target.home_three_tv = finder.castView(view, R.id.home_three_tv, "field 'home_three_tv'");
    view = finder.findRequiredView(source, R.id.home_three_img, "field 'home_three_img'");
    target.home_three_img = finder.castView(view, R.id.home_three_img, "field 'home_three_img'");
    view = finder.findRequiredView(source, R.id.home_four_tv, "field 'home_four_tv'");
    target.home_four_tv = finder.castView(view, R.id.home_four_tv, "field 'home_four_tv'");
    view = finder.findRequiredView(source, R.id.home_four_img, "field 'home_four_img'");
    target.home_four_img = finder.castView(view, R.id.home_four_img, "field 'home_four_img'");
    return unbinder;
  }

  /**
   * Hook for subclasses to return an InnerUnbinder subclass that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind; the target field also serves as the already-cleared flag.
   */
  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot guard cannot be skipped: after the first call target is null and a
     * second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields set in bind, so the views are no longer referenced from the
     * activity object.
     */
    protected void unbind(T target) {
      target.home_one_ll = null;
      target.home_two_ll = null;
      target.home_three_ll = null;
      target.home_four_ll = null;
      target.home_one_tv = null;
      target.home_one_img = null;
      target.home_two_tv = null;
      target.home_two_img = null;
      target.home_three_tv = null;
      target.home_three_img = null;
      target.home_four_tv = null;
      target.home_four_img = null;
    }
  }
}
