/*
 * Binds the TeachSupervisionActivity fields from a view source and later clears them: four title
 * TextViews, four bottom TextViews and the ViewPager vp. bind looks up each id through the Finder,
 * casts the view into the field, and returns an InnerUnbinder holding the target. unbind nulls the
 * same nine fields and may run only once.
 */
package com.brivero.app.newui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class TeachSupervisionActivity$$ViewBinder<T extends com.brivero.app.newui.TeachSupervisionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so it wraps the same target that receives the views. A subclass can override
    // createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message. castView
    // turns the view into the field's type, TextView or ViewPager.
    view = finder.findRequiredView(source, R.id.title_1, "field 'title_1'");
    target.title_1 = finder.castView(view, R.id.title_1, "field 'title_1'");
    view = finder.findRequiredView(source, R.id.bottom_1, "field 'bottom_1'");
    target.bottom_1 = finder.castView(view, R.id.bottom_1, "field 'bottom_1'");
    view = finder.findRequiredView(source, R.id.title_2, "field 'title_2'");
    target.title_2 = finder.castView(view, R.id.title_2, "field 'title_2'");
    view = finder.findRequiredView(source, R.id.bottom_2, "field 'bottom_2'");
    target.bottom_2 = finder.castView(view, R.id.bottom_2, "field 'bottom_2'");
    view = finder.findRequiredView(source, R.id.title_3, "field 'title_3'");
    target.title_3 = finder.castView(view, R.id.title_3, "field 'title_3'");
    view = finder.findRequiredView(source, R.id.bottom_3, "field 'bottom_3'");
    target.bottom_3 = finder.castView(view, R.id.bottom_3, "field 'bottom_3'");
    view = finder.findRequiredView(source, R.id.title_4, "field 'title_4'");
    target.title_4 = finder.castView(view, R.id.title_4, "field 'title_4'");
    view = finder.findRequiredView(source, R.id.bottom_4, "field 'bottom_4'");
    target.bottom_4 = finder.castView(view, R.id.bottom_4, "field 'bottom_4'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.newui.TeachSupervisionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only what bind set, leaving the activity holding no views.
     */
    protected void unbind(T target) {
      target.title_1 = null;
      target.bottom_1 = null;
      target.title_2 = null;
      target.bottom_2 = null;
      target.title_3 = null;
      target.bottom_3 = null;
      target.title_4 = null;
      target.bottom_4 = null;
      target.vp = null;
    }
  }
}
