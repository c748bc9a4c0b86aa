/*
 * Looks up the tab bar and pager in the fragment's inflated view, stores them in the fragment's
 * fields, and returns an unbinder that later sets those fields back to null. SearchContentFragment
 * reaches this through ButterKnife.bind in onCreateView.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class SearchContentFragment$$ViewBinder<T extends SearchContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so a layout without tablayout or viewpager
    // stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchContentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes a second unbind call throw, so each unbinder works once.
      target = null;
    }

    protected void unbind(T target) {
      target.tablayout = null;
      target.viewpager = null;
    }
  }
}
