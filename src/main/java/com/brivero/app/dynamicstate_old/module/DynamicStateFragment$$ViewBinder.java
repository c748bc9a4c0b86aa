/*
 * Butter Knife binder for DynamicStateFragment: bind looks up five required views by resource id,
 * casts them into the fragment's fields, and attaches a debounced click handler to the write view
 * that calls writeNewDynamic. It returns an InnerUnbinder, which later nulls those fields and
 * detaches the handler; unbind may run only once.
 */
package com.brivero.app.dynamicstate_old.module;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class DynamicStateFragment$$ViewBinder<T extends DynamicStateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_topbar_msg, "field 'dynamicTopbarMsg'");
    target.dynamicTopbarMsg = finder.castView(view, R.id.dynamic_topbar_msg, "field 'dynamicTopbarMsg'");
    // The description names both the field and the method, so the error for a missing view covers
    // every binding that depends on it.
    view = finder.findRequiredView(source, R.id.dynamic_write, "field 'dynamicWrite' and method 'writeNewDynamic'");
    target.dynamicWrite = finder.castView(view, R.id.dynamic_write, "field 'dynamicWrite'");
    // Kept on the unbinder so unbind can detach the listener from this exact view, whatever the
    // fragment field holds at that point.
    unbinder.dynamicWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeNewDynamic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.dynamic_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.dynamic_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_search_iv, "field 'titleSearchIv'");
    target.titleSearchIv = finder.castView(view, R.id.title_search_iv, "field 'titleSearchIv'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DynamicStateFragment> implements Unbinder {
    private T target;

    View dynamicWriteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes a second unbind call throw instead of running twice.
      target = null;
    }

    protected void unbind(T target) {
      target.dynamicTopbarMsg = null;

      // Detaching the listener drops the anonymous class's captured target, so the view no longer
      // keeps the fragment reachable.
      dynamicWriteView.setOnClickListener(null);
      target.dynamicWrite = null;

      target.mTabLayout = null;
      target.mViewPager = null;
      target.titleSearchIv = null;
    }
  }
}
