/*
 * Connects the views of the personal-data layout to the thirteen view fields of a
 * PersonalDataActivity, and later disconnects them. bind looks up each view id through the Finder,
 * casts the view to the field's declared type and assigns it. It then returns the InnerUnbinder
 * that createUnbinder made before any lookup. That unbinder keeps the target until unbind() sets
 * the same thirteen fields back to null, and it can be used only once.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that a subclass overriding createUnbinder gets
    // the same target that is about to be filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is what ButterKnife puts in the exception message when the layout has
    // no view with this id, so a missing view fails loudly here rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.personal_data_sure_btn, "field 'personal_data_sure_btn'");
    // castView takes its target type from the field being assigned (CircleImageView here, EditText
    // for the introduction, nickname and real-name fields, TextView or RelativeLayout for the
    // rest), so a layout view of another class with this id fails at bind time.
    target.personal_data_sure_btn = finder.castView(view, R.id.personal_data_sure_btn, "field 'personal_data_sure_btn'");
    view = finder.findRequiredView(source, R.id.personal_data_head_choice_rl, "field 'personal_data_head_choice_rl'");
    target.personal_data_head_choice_rl = finder.castView(view, R.id.personal_data_head_choice_rl, "field 'personal_data_head_choice_rl'");
    view = finder.findRequiredView(source, R.id.personal_data_head_choice_img, "field 'personal_data_head_choice_img'");
    target.personal_data_head_choice_img = finder.castView(view, R.id.personal_data_head_choice_img, "field 'personal_data_head_choice_img'");
    view = finder.findRequiredView(source, R.id.personal_data_sex_choice_rl, "field 'personal_data_sex_choice_rl'");
    target.personal_data_sex_choice_rl = finder.castView(view, R.id.personal_data_sex_choice_rl, "field 'personal_data_sex_choice_rl'");
    view = finder.findRequiredView(source, R.id.personal_data_sex_choice_tv, "field 'personal_data_sex_choice_tv'");
    target.personal_data_sex_choice_tv = finder.castView(view, R.id.personal_data_sex_choice_tv, "field 'personal_data_sex_choice_tv'");
    view = finder.findRequiredView(source, R.id.personal_data_birth_choice_rl, "field 'personal_data_birth_choice_rl'");
    target.personal_data_birth_choice_rl = finder.castView(view, R.id.personal_data_birth_choice_rl, "field 'personal_data_birth_choice_rl'");
    view = finder.findRequiredView(source, R.id.personal_data_birth_choice_tv, "field 'personal_data_birth_choice_tv'");
    target.personal_data_birth_choice_tv = finder.castView(view, R.id.personal_data_birth_choice_tv, "field 'personal_data_birth_choice_tv'");
    view = finder.findRequiredView(source, R.id.personal_data_city_rl, "field 'personal_data_city_rl'");
    target.personal_data_city_rl = finder.castView(view, R.id.personal_data_city_rl, "field 'personal_data_city_rl'");
    view = finder.findRequiredView(source, R.id.personal_data_city_tv, "field 'personal_data_city_tv'");
    target.personal_data_city_tv = finder.castView(view, R.id.personal_data_city_tv, "field 'personal_data_city_tv'");
    view = finder.findRequiredView(source, R.id.personal_data_introd_ed, "field 'personal_data_introd_ed'");
    target.personal_data_introd_ed = finder.castView(view, R.id.personal_data_introd_ed, "field 'personal_data_introd_ed'");
    view = finder.findRequiredView(source, R.id.personal_data_nickname_tv, "field 'personal_data_nickname_tv'");
    target.personal_data_nickname_tv = finder.castView(view, R.id.personal_data_nickname_tv, "field 'personal_data_nickname_tv'");
    view = finder.findRequiredView(source, R.id.personal_data_phonenumber_et, "field 'personal_data_phonenumber_et'");
    target.personal_data_phonenumber_et = finder.castView(view, R.id.personal_data_phonenumber_et, "field 'personal_data_phonenumber_et'");
    view = finder.findRequiredView(source, R.id.personal_data_realname_et, "field 'personal_data_realname_et'");
    target.personal_data_realname_et = finder.castView(view, R.id.personal_data_realname_et, "field 'personal_data_realname_et'");
    // The same object must later be unbound to release the activity's view references.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return an InnerUnbinder subclass whose unbind(T) also
   * clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalDataActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; null marks this unbinder as already used.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the single-use check cannot be bypassed; a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, which is what makes the next call fail the check
      // above.
      target = null;
    }

    /**
     * Overrides in subclasses should still clear these thirteen fields, as they mirror exactly the
     * assignments made in bind.
     */
    protected void unbind(T target) {
      target.personal_data_sure_btn = null;
      target.personal_data_head_choice_rl = null;
      target.personal_data_head_choice_img = null;
      target.personal_data_sex_choice_rl = null;
      target.personal_data_sex_choice_tv = null;
      target.personal_data_birth_choice_rl = null;
      target.personal_data_birth_choice_tv = null;
      target.personal_data_city_rl = null;
      target.personal_data_city_tv = null;
      target.personal_data_introd_ed = null;
      target.personal_data_nickname_tv = null;
      target.personal_data_phonenumber_et = null;
      target.personal_data_realname_et = null;
    }
  }
}
