/*
 * Butter Knife view binder for InspectionTeamActivity: bind looks up five required views by id in
 * the source and assigns them to the activity's fields, and the unbinder it returns sets those
 * same fields back to null.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivero.app.R;

import it.sephiroth.android.library.widget.HListView;

// Generated code from Butter Knife. Do not modify!
public class InspectionTeamActivity$$ViewBinder<T extends InspectionTeamActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.team_list, "field 'team_list'");
    target.team_list = finder.castView(view, R.id.team_list, "field 'team_list'");
    view = finder.findRequiredView(source, R.id.head_ico, "field 'head_ico'");
    target.head_ico = finder.castView(view, R.id.head_ico, "field 'head_ico'");
    view = finder.findRequiredView(source, R.id.content_name, "field 'contentname'");
    target.contentname = finder.castView(view, R.id.content_name, "field 'contentname'");
    view = finder.findRequiredView(source, R.id.course_count_tv, "field 'check_count'");
    target.check_count = finder.castView(view, R.id.course_count_tv, "field 'check_count'");
    view = finder.findRequiredView(source, R.id.personal_inrodu, "field 'sefintroduce'");
    target.sefintroduce = finder.castView(view, R.id.personal_inrodu, "field 'sefintroduce'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs; after that target is null, so a second unbind throws
   * instead of running again.
   */
  protected static class InnerUnbinder<T extends InspectionTeamActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields bind assigned, so the activity no longer refers to its views.
     */
    protected void unbind(T target) {
      target.team_list = null;
      target.head_ico = null;
      target.contentname = null;
      target.check_count = null;
      target.sefintroduce = null;
    }
  }
}
