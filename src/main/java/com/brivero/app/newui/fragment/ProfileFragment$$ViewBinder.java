/*
 * Fills a ProfileFragment's view fields from its layout and later clears them. bind looks up each
 * id in source through the Finder, casts the view to the field's declared type and assigns it to
 * the target. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same thirty-one fields and drops its reference to the target, so it works only
 * once. bind must run before the fragment reads any of these fields, and after unbind they are all
 * null again.
 */
package com.brivero.app.newui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on any subclass of ProfileFragment, so a subclass gets the same wiring for the fields it
 * inherits.
 */
public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup runs, but it is returned only if all thirty-one
    // lookups succeed. A failed lookup throws out of bind, and the caller never gets a handle to
    // clear the fields already set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every field follows the same two steps. findRequiredView fails when the id is missing from
    // source, and castView fails when the view is not the field's type. In both cases the quoted
    // description names the field in the error message.
    view = finder.findRequiredView(source, R.id.profile_message_img, "field 'profile_message_img'");
    target.profile_message_img = (ImageView) finder.castView(view, R.id.profile_message_img, "field 'profile_message_img'");
    view = finder.findRequiredView(source, R.id.profile_setting_img, "field 'profile_setting_img'");
    target.profile_setting_img = (ImageView) finder.castView(view, R.id.profile_setting_img, "field 'profile_setting_img'");
    view = finder.findRequiredView(source, R.id.profile_head_rl, "field 'profile_head_rl'");
    target.profile_head_rl = (RelativeLayout) finder.castView(view, R.id.profile_head_rl, "field 'profile_head_rl'");
    view = finder.findRequiredView(source, R.id.profile_dynamic_state_ll, "field 'profile_dynamic_state_ll'");
    target.profile_dynamic_state_ll = (LinearLayout) finder.castView(view, R.id.profile_dynamic_state_ll, "field 'profile_dynamic_state_ll'");
    view = finder.findRequiredView(source, R.id.profile_dynamic_state_tv, "field 'profile_dynamic_state_tv'");
    target.profile_dynamic_state_tv = (TextView) finder.castView(view, R.id.profile_dynamic_state_tv, "field 'profile_dynamic_state_tv'");
    view = finder.findRequiredView(source, R.id.profile_attention_ll, "field 'profile_attention_ll'");
    target.profile_attention_ll = (LinearLayout) finder.castView(view, R.id.profile_attention_ll, "field 'profile_attention_ll'");
    view = finder.findRequiredView(source, R.id.profile_attention_tv, "field 'profile_attention_tv'");
    target.profile_attention_tv = (TextView) finder.castView(view, R.id.profile_attention_tv, "field 'profile_attention_tv'");
    view = finder.findRequiredView(source, R.id.profile_fans_ll, "field 'profile_fans_ll'");
    target.profile_fans_ll = (LinearLayout) finder.castView(view, R.id.profile_fans_ll, "field 'profile_fans_ll'");
    view = finder.findRequiredView(source, R.id.profile_fans_tv, "field 'profile_fans_tv'");
    target.profile_fans_tv = (TextView) finder.castView(view, R.id.profile_fans_tv, "field 'profile_fans_tv'");
    view = finder.findRequiredView(source, R.id.profile_course_ll, "field 'profile_course_ll'");
    target.profile_course_ll = (LinearLayout) finder.castView(view, R.id.profile_course_ll, "field 'profile_course_ll'");
    view = finder.findRequiredView(source, R.id.profile_course_tv, "field 'profile_course_tv'");
    target.profile_course_tv = (TextView) finder.castView(view, R.id.profile_course_tv, "field 'profile_course_tv'");
    view = finder.findRequiredView(source, R.id.profile_order_ll, "field 'profile_order_ll'");
    target.profile_order_ll = (LinearLayout) finder.castView(view, R.id.profile_order_ll, "field 'profile_order_ll'");
    view = finder.findRequiredView(source, R.id.profile_wait_payment_ll, "field 'profile_wait_payment_ll'");
    target.profile_wait_payment_ll = (LinearLayout) finder.castView(view, R.id.profile_wait_payment_ll, "field 'profile_wait_payment_ll'");
    view = finder.findRequiredView(source, R.id.profile_over_payment_ll, "field 'profile_over_payment_ll'");
    target.profile_over_payment_ll = (LinearLayout) finder.castView(view, R.id.profile_over_payment_ll, "field 'profile_over_payment_ll'");
    view = finder.findRequiredView(source, R.id.payed_order_count_tv, "field 'payed_order_count_tv'");
    target.payed_order_count_tv = (TextView) finder.castView(view, R.id.payed_order_count_tv, "field 'payed_order_count_tv'");
    view = finder.findRequiredView(source, R.id.payed_order_count_rl, "field 'payed_order_count_rl'");
    target.payed_order_count_rl = (RelativeLayout) finder.castView(view, R.id.payed_order_count_rl, "field 'payed_order_count_rl'");
    view = finder.findRequiredView(source, R.id.profile_wait_evaluate_ll, "field 'profile_wait_evaluate_ll'");
    target.profile_wait_evaluate_ll = (LinearLayout) finder.castView(view, R.id.profile_wait_evaluate_ll, "field 'profile_wait_evaluate_ll'");
    view = finder.findRequiredView(source, R.id.profile_shopping_ll, "field 'profile_shopping_ll'");
    target.profile_shopping_ll = (LinearLayout) finder.castView(view, R.id.profile_shopping_ll, "field 'profile_shopping_ll'");
    view = finder.findRequiredView(source, R.id.profile_fav_ll, "field 'profile_fav_ll'");
    target.profile_fav_ll = (LinearLayout) finder.castView(view, R.id.profile_fav_ll, "field 'profile_fav_ll'");
    view = finder.findRequiredView(source, R.id.profile_prefer_ll, "field 'profile_prefer_ll'");
    target.profile_prefer_ll = (LinearLayout) finder.castView(view, R.id.profile_prefer_ll, "field 'profile_prefer_ll'");
    view = finder.findRequiredView(source, R.id.profile_feedback_ll, "field 'profile_feedback_ll'");
    target.profile_feedback_ll = (LinearLayout) finder.castView(view, R.id.profile_feedback_ll, "field 'profile_feedback_ll'");
    // Here the layout id is childs_gv but the field is child_gv. The description names the field,
    // so an error here mentions child_gv.
    view = finder.findRequiredView(source, R.id.childs_gv, "field 'child_gv'");
    target.child_gv = (GridView) finder.castView(view, R.id.childs_gv, "field 'child_gv'");
    view = finder.findRequiredView(source, R.id.unpayed_order_count_tv, "field 'unpayed_order_count_tv'");
    target.unpayed_order_count_tv = (TextView) finder.castView(view, R.id.unpayed_order_count_tv, "field 'unpayed_order_count_tv'");
    view = finder.findRequiredView(source, R.id.user_gender_iv, "field 'user_gender_iv'");
    target.user_gender_iv = (ImageView) finder.castView(view, R.id.user_gender_iv, "field 'user_gender_iv'");
    view = finder.findRequiredView(source, R.id.user_ico_cv, "field 'user_ico_cv'");
    target.user_ico_cv = (CircleImageView) finder.castView(view, R.id.user_ico_cv, "field 'user_ico_cv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'");
    target.user_name_tv = (TextView) finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
    view = finder.findRequiredView(source, R.id.agency_lable, "field 'agency_lable'");
    target.agency_lable = (TextView) finder.castView(view, R.id.agency_lable, "field 'agency_lable'");
    view = finder.findRequiredView(source, R.id.related_student_rl, "field 'related_student_rl'");
    target.related_student_rl = (RelativeLayout) finder.castView(view, R.id.related_student_rl, "field 'related_student_rl'");
    view = finder.findRequiredView(source, R.id.studyinfor_rl, "field 'studyinfor_rl'");
    target.studyinfor_rl = (RelativeLayout) finder.castView(view, R.id.studyinfor_rl, "field 'studyinfor_rl'");
    view = finder.findRequiredView(source, R.id.changestate_rl, "field 'changestate_rl'");
    target.changestate_rl = (RelativeLayout) finder.castView(view, R.id.changestate_rl, "field 'changestate_rl'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // This object is the caller's only way to clear the bindings, so it has to be kept until
    // teardown.
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subclass that also
   * clears fields the subclass adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the single reference to the bound target. That reference is what makes the unbind call
   * one-shot.
   */
  protected static class InnerUnbinder<T extends ProfileFragment> implements Unbinder {
    /**
     * Stays non-null until the first unbind. It doubles as the flag that says the bindings are
     * still live.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, rather than silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are cleared, so the unbinder no longer
      // keeps the fragment reachable.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order, although the order has no
     * effect. An override should call super so these fields are still cleared.
     */
    protected void unbind(final T target) {
      target.profile_message_img = null;
      target.profile_setting_img = null;
      target.profile_head_rl = null;
      target.profile_dynamic_state_ll = null;
      target.profile_dynamic_state_tv = null;
      target.profile_attention_ll = null;
      target.profile_attention_tv = null;
      target.profile_fans_ll = null;
      target.profile_fans_tv = null;
      target.profile_course_ll = null;
      target.profile_course_tv = null;
      target.profile_order_ll = null;
      target.profile_wait_payment_ll = null;
      target.profile_over_payment_ll = null;
      target.payed_order_count_tv = null;
      target.payed_order_count_rl = null;
      target.profile_wait_evaluate_ll = null;
      target.profile_shopping_ll = null;
      target.profile_fav_ll = null;
      target.profile_prefer_ll = null;
      target.profile_feedback_ll = null;
      target.child_gv = null;
      target.unpayed_order_count_tv = null;
      target.user_gender_iv = null;
      target.user_ico_cv = null;
      target.user_name_tv = null;
      target.agency_lable = null;
      target.related_student_rl = null;
      target.studyinfor_rl = null;
      target.changestate_rl = null;
      target.scrollview = null;
    }
  }
}
