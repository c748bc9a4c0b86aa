/*
 * Copies the activity's seven required views out of an inflated layout into its fields, and
 * returns an unbinder that clears them again. bind looks each view up by id in the source, casts
 * it to the field's type and assigns it; the returned InnerUnbinder keeps the target until unbind
 * nulls every field, which it allows only once.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class WriteIntroduceActivity$$ViewBinder<T extends WriteIntroduceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes binding fail, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.rb_group, "field 'rbGroup'");
    target.rbGroup = finder.castView(view, R.id.rb_group, "field 'rbGroup'");
    view = finder.findRequiredView(source, R.id.rb_person, "field 'rbPerson'");
    target.rbPerson = finder.castView(view, R.id.rb_person, "field 'rbPerson'");
    view = finder.findRequiredView(source, R.id.image_face, "field 'imageFace'");
    target.imageFace = finder.castView(view, R.id.image_face, "field 'imageFace'");
    view = finder.findRequiredView(source, R.id.image_info, "field 'imageInfo'");
    target.imageInfo = finder.castView(view, R.id.image_info, "field 'imageInfo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    return unbinder;
  }

  /**
   * This is an overridable hook for building the unbinder, and bind returns whatever it creates.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WriteIntroduceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of passing silently, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear the same fields that bind assigned, so the activity keeps no view references
     * after unbinding.
     */
    protected void unbind(T target) {
      target.back = null;
      target.textTitle = null;
      target.rbGroup = null;
      target.rbPerson = null;
      target.imageFace = null;
      target.imageInfo = null;
      target.btnSubmit = null;
    }
  }
}
