/*
 * Binds the seven SettingActivity view fields from a view source and later clears them. bind looks
 * up each id through the Finder, casts the view into the matching field on the target, and returns
 * an InnerUnbinder that holds that target. Calling unbind on it nulls the same seven fields. bind
 * must run before the activity touches these fields, and unbind may run only once per bind.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity$$ViewBinder<T extends com.brivero.app.newui.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so it wraps the same target the fields are written
    // to. A subclass can override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted description names
    // the field in that error. castView then converts the view to the field's declared type, such
    // as RelativeLayout or CircleImageView.
    view = finder.findRequiredView(source, R.id.setting_personal_data_rl, "field 'setting_personal_data_rl'");
    target.setting_personal_data_rl = finder.castView(view, R.id.setting_personal_data_rl, "field 'setting_personal_data_rl'");
    view = finder.findRequiredView(source, R.id.setting_account_num_rl, "field 'setting_account_num_rl'");
    target.setting_account_num_rl = finder.castView(view, R.id.setting_account_num_rl, "field 'setting_account_num_rl'");
    view = finder.findRequiredView(source, R.id.setting_privacy_rl, "field 'setting_privacy_rl'");
    target.setting_privacy_rl = finder.castView(view, R.id.setting_privacy_rl, "field 'setting_privacy_rl'");
    view = finder.findRequiredView(source, R.id.setting_message_push_rl, "field 'setting_message_push_rl'");
    target.setting_message_push_rl = finder.castView(view, R.id.setting_message_push_rl, "field 'setting_message_push_rl'");
    view = finder.findRequiredView(source, R.id.setting_clear_cache_rl, "field 'setting_clear_cache_rl'");
    target.setting_clear_cache_rl = finder.castView(view, R.id.setting_clear_cache_rl, "field 'setting_clear_cache_rl'");
    view = finder.findRequiredView(source, R.id.data_size_tv, "field 'data_size_tv'");
    target.data_size_tv = finder.castView(view, R.id.data_size_tv, "field 'data_size_tv'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img'");
    target.user_img = finder.castView(view, R.id.user_img, "field 'user_img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.newui.SettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is kept only until the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.setting_personal_data_rl = null;
      target.setting_account_num_rl = null;
      target.setting_privacy_rl = null;
      target.setting_message_push_rl = null;
      target.setting_clear_cache_rl = null;
      target.data_size_tv = null;
      target.user_img = null;
    }
  }
}
