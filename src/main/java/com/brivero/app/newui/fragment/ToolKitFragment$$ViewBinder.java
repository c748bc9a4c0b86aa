/*
 * Binds the ten views a ToolKitFragment uses: the title text, eight linear layouts and a
 * horizontal list. Each view is looked up by id in the inflated layout and cast to the field's
 * type. The returned unbinder clears the same ten fields. A missing id or a wrong view type stops
 * binding with an error that names the field. Unbind can be called once; a second call throws.
 */
package com.brivero.app.newui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

import it.sephiroth.android.library.widget.HListView;

public class ToolKitFragment$$ViewBinder<T extends com.brivero.app.newui.fragment.ToolKitFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made before the lookups and returned once all ten fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_top_bar_title_name, "field 'home_top_bar_title_name'");
    target.home_top_bar_title_name = (TextView) finder.castView(view, R.id.home_top_bar_title_name, "field 'home_top_bar_title_name'");
    // The six toolkit_* layouts, together with zhibo_ll, are the tap targets the fragment wires to
    // its click handler.
    view = finder.findRequiredView(source, R.id.toolkit_schedule_ll, "field 'toolkit_schedule_ll'");
    target.toolkit_schedule_ll = (LinearLayout) finder.castView(view, R.id.toolkit_schedule_ll, "field 'toolkit_schedule_ll'");
    view = finder.findRequiredView(source, R.id.toolkit_message_ll, "field 'toolkit_message_ll'");
    target.toolkit_message_ll = (LinearLayout) finder.castView(view, R.id.toolkit_message_ll, "field 'toolkit_message_ll'");
    view = finder.findRequiredView(source, R.id.toolkit_error_sweeper_ll, "field 'toolkit_error_sweeper_ll'");
    target.toolkit_error_sweeper_ll = (LinearLayout) finder.castView(view, R.id.toolkit_error_sweeper_ll, "field 'toolkit_error_sweeper_ll'");
    view = finder.findRequiredView(source, R.id.toolkit_attendance_ll, "field 'toolkit_attendance_ll'");
    target.toolkit_attendance_ll = (LinearLayout) finder.castView(view, R.id.toolkit_attendance_ll, "field 'toolkit_attendance_ll'");
    view = finder.findRequiredView(source, R.id.toolkit_difficult_points_ll, "field 'toolkit_difficult_points_ll'");
    target.toolkit_difficult_points_ll = (LinearLayout) finder.castView(view, R.id.toolkit_difficult_points_ll, "field 'toolkit_difficult_points_ll'");
    view = finder.findRequiredView(source, R.id.toolkit_my_questions_ll, "field 'toolkit_my_questions_ll'");
    target.toolkit_my_questions_ll = (LinearLayout) finder.castView(view, R.id.toolkit_my_questions_ll, "field 'toolkit_my_questions_ll'");
    // The container and the horizontal list have separate ids: student_list_layout is the
    // container, and student_list fills the student_hlist field below.
    view = finder.findRequiredView(source, R.id.student_list_layout, "field 'student_list_layout'");
    target.student_list_layout = (LinearLayout) finder.castView(view, R.id.student_list_layout, "field 'student_list_layout'");
    view = finder.findRequiredView(source, R.id.zhibo_ll, "field 'zhibo_ll'");
    target.zhibo_ll = (LinearLayout) finder.castView(view, R.id.zhibo_ll, "field 'zhibo_ll'");
    // The field name student_hlist differs from the id student_list. The error text quotes the
    // field name.
    view = finder.findRequiredView(source, R.id.student_list, "field 'student_hlist'");
    target.student_hlist = (HListView) finder.castView(view, R.id.student_list, "field 'student_hlist'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only until unbind. Nulling it afterwards is what makes a repeat call
   * detectable.
   */
  protected static class InnerUnbinder<T extends com.brivero.app.newui.fragment.ToolKitFragment> implements Unbinder {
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
     * Clears all ten view fields in the order they were bound, so the fragment holds no views once
     * the layout is gone.
     */
    protected void unbind(T target) {
      target.home_top_bar_title_name = null;
      target.toolkit_schedule_ll = null;
      target.toolkit_message_ll = null;
      target.toolkit_error_sweeper_ll = null;
      target.toolkit_attendance_ll = null;
      target.toolkit_difficult_points_ll = null;
      target.toolkit_my_questions_ll = null;
      target.student_list_layout = null;
      target.zhibo_ll = null;
      target.student_hlist = null;
    }
  }
}
