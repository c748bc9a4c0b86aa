/*
 * Binds six views from the AgencyTeacherActivity layout into the activity's fields by resource id,
 * and clears them again through an Unbinder. bind looks up each id in source, casts the view to
 * the field's declared type and stores it. InnerUnbinder keeps the target until unbind() nulls the
 * same six fields and then drops the target.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

import it.sephiroth.android.library.widget.HListView;

public class AgencyTeacherActivity$$ViewBinder<T extends AgencyTeacherActivity> implements ViewBinder<T> {

  /**
   * Each findRequiredView fails on a missing id, so the layout must contain all six ids. The
   * quoted strings only name the field in those failure messages.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The layout id img_list fills the field team_list. The names differ, but the id is what
    // matters.
    view = finder.findRequiredView(source, R.id.img_list, "field 'team_list'");
    target.team_list = finder.castView(view, R.id.img_list, "field 'team_list'");
    view = finder.findRequiredView(source, R.id.career_beging_tv, "field 'career_beging_tv'");
    target.career_beging_tv = finder.castView(view, R.id.career_beging_tv, "field 'career_beging_tv'");
    view = finder.findRequiredView(source, R.id.teacher_introduce_tv, "field 'teacher_introduce_tv'");
    target.teacher_introduce_tv = finder.castView(view, R.id.teacher_introduce_tv, "field 'teacher_introduce_tv'");
    view = finder.findRequiredView(source, R.id.performance_tv, "field 'performance_tv'");
    target.performance_tv = finder.castView(view, R.id.performance_tv, "field 'performance_tv'");
    view = finder.findRequiredView(source, R.id.experince_tv, "field 'experince_tv'");
    target.experince_tv = finder.castView(view, R.id.experince_tv, "field 'experince_tv'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacher_name_tv'");
    target.teacher_name_tv = finder.castView(view, R.id.teacher_name_tv, "field 'teacher_name_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgencyTeacherActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the first call, so a second unbind() throws instead of touching
     * a released activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns. When you add or remove a binding,
     * change both places.
     */
    protected void unbind(T target) {
      target.team_list = null;
      target.career_beging_tv = null;
      target.teacher_introduce_tv = null;
      target.performance_tv = null;
      target.experince_tv = null;
      target.teacher_name_tv = null;
    }
  }
}
