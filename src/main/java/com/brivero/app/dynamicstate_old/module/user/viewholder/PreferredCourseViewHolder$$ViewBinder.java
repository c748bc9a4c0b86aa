/*
 * Connects the eleven course-row views of a PreferredCourseViewHolder to its fields and clears
 * them again. bind looks up each view by id, casts it to the field's type and returns an unbinder
 * holding the target. Calling unbind on that object nulls the same eleven fields and drops the
 * target, so a second call throws. Subclasses can extend this through the protected createUnbinder
 * and unbind(T).
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivero.app.R;
import com.brivero.app.ui.widget.StrikethroughTextView;

public class PreferredCourseViewHolder$$ViewBinder<T extends PreferredCourseViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and is the object returned, whichever type an
    // overriding createUnbinder builds.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the quoted field name
    // only labels that failure.
    view = finder.findRequiredView(source, R.id.agency_img, "field 'agencyImg'");
    // castView converts the found View to the field's declared type, for example RoundedImageView
    // for agencyImg.
    target.agencyImg = finder.castView(view, R.id.agency_img, "field 'agencyImg'");
    view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.course_name, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.agency_name, "field 'textAgencyName'");
    target.textAgencyName = finder.castView(view, R.id.agency_name, "field 'textAgencyName'");
    view = finder.findRequiredView(source, R.id.course_name_ll, "field 'courseNameLl'");
    target.courseNameLl = finder.castView(view, R.id.course_name_ll, "field 'courseNameLl'");
    view = finder.findRequiredView(source, R.id.course_type, "field 'courseType'");
    target.courseType = finder.castView(view, R.id.course_type, "field 'courseType'");
    view = finder.findRequiredView(source, R.id.address, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.address, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.distance, "field 'textDistance'");
    target.textDistance = finder.castView(view, R.id.distance, "field 'textDistance'");
    view = finder.findRequiredView(source, R.id.actual_price, "field 'actualPrice'");
    target.actualPrice = finder.castView(view, R.id.actual_price, "field 'actualPrice'");
    view = finder.findRequiredView(source, R.id.real_price, "field 'realPrice'");
    target.realPrice = finder.castView(view, R.id.real_price, "field 'realPrice'");
    view = finder.findRequiredView(source, R.id.info_bg, "field 'infoBg'");
    target.infoBg = finder.castView(view, R.id.info_bg, "field 'infoBg'");
    view = finder.findRequiredView(source, R.id.detail_item, "field 'detailItem'");
    target.detailItem = finder.castView(view, R.id.detail_item, "field 'detailItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreferredCourseViewHolder> implements Unbinder {
    /**
     * Holds the target while bindings are live; null marks them as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses cannot skip the already-cleared check or the reset of target; they
     * override unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes a repeated unbind throw instead of clearing twice.
      target = null;
    }

    /**
     * Must null every field that bind assigns, or the holder keeps references to its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.agencyImg = null;
      target.courseName = null;
      target.textAgencyName = null;
      target.courseNameLl = null;
      target.courseType = null;
      target.textAddress = null;
      target.textDistance = null;
      target.actualPrice = null;
      target.realPrice = null;
      target.infoBg = null;
      target.detailItem = null;
    }
  }
}
