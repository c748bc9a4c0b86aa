/*
 * Binds six views of the password-change layout into a ModifyPwdActivity and clears them again.
 * bind looks up each id under the given source, casts it to the field's type and assigns it, then
 * returns the unbinder from createUnbinder, which holds the target until unbind nulls those same
 * six fields.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that a subclass overriding createUnbinder can
    // supply its own; it is returned only after all six views are found and cast.
    ModifyPwdActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.forg_pwd_tv, "field 'forg_pwd_tv'");
    target.forg_pwd_tv = finder.castView(view, R.id.forg_pwd_tv, "field 'forg_pwd_tv'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phone_et'");
    target.phone_et = finder.castView(view, R.id.phone_et, "field 'phone_et'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view = finder.findRequiredView(source, R.id.pwd1, "field 'pwd1'");
    target.pwd1 = finder.castView(view, R.id.pwd1, "field 'pwd1'");
    view = finder.findRequiredView(source, R.id.pwd2, "field 'pwd2'");
    target.pwd2 = finder.castView(view, R.id.pwd2, "field 'pwd2'");
    view = finder.findRequiredView(source, R.id.pwd3, "field 'pwd3'");
    target.pwd3 = finder.castView(view, R.id.pwd3, "field 'pwd3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyPwdActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call fails here because the first one set target to null, so the fields are
      // cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigns; a view added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.forg_pwd_tv = null;
      target.phone_et = null;
      target.login_btn = null;
      target.pwd1 = null;
      target.pwd2 = null;
      target.pwd3 = null;
    }
  }
}
