/*
 * Wires the two views of UserAgencyListActivity into its fields and clears them again. bind looks
 * up each view by id with findRequiredView, casts it and stores it in the activity. It then
 * returns an unbinder that holds the activity until unbind is called.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class UserAgencyListActivity$$ViewBinder<T extends UserAgencyListActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder that
    // nulls more fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.agency_gv, "field 'agency_gv'");
    target.agency_gv = finder.castView(view, R.id.agency_gv, "field 'agency_gv'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserAgencyListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails here because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.agency_gv = null;
      target.login_btn = null;
    }
  }
}
