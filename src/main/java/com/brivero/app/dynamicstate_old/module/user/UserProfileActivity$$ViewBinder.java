/*
 * Connects the profile screen's views to the fields of a UserProfileActivity and later clears
 * them. bind looks up each required id in the source and casts it to the field's type where that
 * type is more specific than View. It stores each view on the target and returns an InnerUnbinder
 * that holds the target. Calling unbind on that object once nulls the same fields and drops the
 * reference. So bind has to run before any bound field is read, and unbind only after the views
 * are no longer needed.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ViewBinder<T> {
  /**
   * The quoted description names the field in the error that Butter Knife raises when an id is
   * missing from the inflated layout or its view has the wrong type. Such an error ends binding at
   * that point, so the fields after it stay unassigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that a subclass overriding createUnbinder can
    // supply its own. It only stores the target and does not depend on the lookups below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch variable that each lookup overwrites just before the matching field assignment reads
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    // castView converts the found view to the type the assignment expects, here
    // CollapsingToolbarLayout.
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.text_attention, "field 'textAttention'");
    target.textAttention = finder.castView(view, R.id.text_attention, "field 'textAttention'");
    view = finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention'");
    target.llAttention = finder.castView(view, R.id.ll_attention, "field 'llAttention'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view = finder.findRequiredView(source, R.id.view_link, "field 'viewLink'");
    target.viewLink = finder.castView(view, R.id.view_link, "field 'viewLink'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_attention, "field 'imgAttention'");
    target.imgAttention = finder.castView(view, R.id.img_attention, "field 'imgAttention'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.dynamic_activity_userprofile_cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.dynamic_activity_userprofile_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.dynamic_activity_userprofile_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.dynamic_activity_userprofile_gender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_following_num, "field 'mFollowingNum'");
    target.mFollowingNum = finder.castView(view, R.id.dynamic_activity_userprofile_following_num, "field 'mFollowingNum'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_follower_num, "field 'mFollowerNum'");
    target.mFollowerNum = finder.castView(view, R.id.dynamic_activity_userprofile_follower_num, "field 'mFollowerNum'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.dynamic_activity_userprofile_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.dynamic_activity_userprofile_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.fl_info, "field 'frameLayoutUserInfo'");
    target.frameLayoutUserInfo = finder.castView(view, R.id.fl_info, "field 'frameLayoutUserInfo'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.ll_top_attention, "field 'llTopAttention'");
    // llTopAttention, llTopFans, llTool and llLocation are declared as plain View, so the found
    // view is stored directly with no cast.
    target.llTopAttention = view;
    view = finder.findRequiredView(source, R.id.ll_top_fans, "field 'llTopFans'");
    target.llTopFans = view;
    view = finder.findRequiredView(source, R.id.ll_tool, "field 'llTool'");
    target.llTool = view;
    view = finder.findRequiredView(source, R.id.dynamic_activity_userprofile_labellayout, "field 'mTagContainer'");
    target.mTagContainer = finder.castView(view, R.id.dynamic_activity_userprofile_labellayout, "field 'mTagContainer'");
    view = finder.findRequiredView(source, R.id.image_identify, "field 'identify'");
    target.identify = finder.castView(view, R.id.image_identify, "field 'identify'");
    view = finder.findRequiredView(source, R.id.text_sign, "field 'textSign'");
    target.textSign = finder.castView(view, R.id.text_sign, "field 'textSign'");
    view = finder.findRequiredView(source, R.id.text_location, "field 'textLocation'");
    target.textLocation = finder.castView(view, R.id.text_location, "field 'textLocation'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = view;
    // No click listeners are registered here. The returned unbinder only undoes the field
    // assignments above.
    return unbinder;
  }

  /** Creates the unbinder **/
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Protected factory, so a subclass can return an unbinder that also clears fields of its own.
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs. Its target field doubles as the already-unbound
   * flag.
   */
  protected static class InnerUnbinder<T extends UserProfileActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Delegates to the overridable unbind(T) before clearing the reference, so an override still
      // receives the activity.
      unbind(target);
      // Dropping the reference lets the activity be collected even if the unbinder itself is still
      // held somewhere.
      target = null;
    }

    protected void unbind(T target) {
      // Nulls every field that bind assigned, 26 in total, so no view outlives the binding through
      // the activity.
      target.collapsingToolbar = null;
      target.textAttention = null;
      target.llAttention = null;
      target.llMessage = null;
      target.viewLink = null;
      target.toolbar = null;
      target.imgAttention = null;
      target.mCover = null;
      target.mAvatar = null;
      target.mName = null;
      target.mGender = null;
      target.mFollowingNum = null;
      target.mFollowerNum = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.appBarLayout = null;
      target.frameLayoutUserInfo = null;
      target.rlInfo = null;
      target.llTopAttention = null;
      target.llTopFans = null;
      target.llTool = null;
      target.mTagContainer = null;
      target.identify = null;
      target.textSign = null;
      target.textLocation = null;
      target.llLocation = null;
    }
  }
}
