/*
 * Binds the three header views of RecommendFragment by resource id and clears them again. bind
 * looks up each required view in source, casts it, and assigns it to the fragment field; the
 * returned unbinder nulls those same fields, and only once.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.rollviewpager.RollPagerView;
import com.brivero.app.R;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is used
    // only in that failure message.
    view = finder.findRequiredView(source, R.id.dynamic_recommend_course, "field 'mCourse'");
    target.mCourse = finder.castView(view, R.id.dynamic_recommend_course, "field 'mCourse'");
    view = finder.findRequiredView(source, R.id.dynamic_recommend_talent, "field 'mTalent'");
    target.mTalent = finder.castView(view, R.id.dynamic_recommend_talent, "field 'mTalent'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecommendFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns; a field bound above but left out here
     * keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.mCourse = null;
      target.mTalent = null;
      target.banner = null;
    }
  }
}
