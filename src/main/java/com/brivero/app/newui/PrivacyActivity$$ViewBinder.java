/*
 * Binds the three switch image views of PrivacyActivity to its fields and supplies an unbinder
 * that clears them. bind resolves each required id in the source and casts it into the matching
 * field, in the order nickname, true name, account number. The returned unbinder holds the target
 * until unbind nulls all three fields and then drops the target.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target,
      final Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.privacy_nickname_img, "field 'privacy_nickname_img'");
    target.privacy_nickname_img = finder.castView(view, R.id.privacy_nickname_img, "field 'privacy_nickname_img'");
    view = finder.findRequiredView(source, R.id.privacy_true_name_img, "field 'privacy_true_name_img'");
    target.privacy_true_name_img = finder.castView(view, R.id.privacy_true_name_img, "field 'privacy_true_name_img'");
    view = finder.findRequiredView(source, R.id.privacy_account_num_img, "field 'privacy_account_num_img'");
    target.privacy_account_num_img = finder.castView(view, R.id.privacy_account_num_img, "field 'privacy_account_num_img'");
    return unbinder;
  }

  /**
   * Overridable hook that returns the unbinder bind hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrivacyActivity>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: after the first, target is null, so calling again throws
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.privacy_nickname_img = null;
      target.privacy_true_name_img = null;
      target.privacy_account_num_img = null;
    }
  }
}
