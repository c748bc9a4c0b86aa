/*
 * Binds each annotated view of IntroduceFragment from an inflated layout and later clears those
 * references. bind looks up every id as a required view. Where the field is narrower than View, it
 * casts the view to the field's type, then stores it on the target. It returns an InnerUnbinder
 * holding the same target. Calling unbind on that object nulls all fourteen fields. It must follow
 * bind, and a second call throws.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class IntroduceFragment$$ViewBinder<T extends IntroduceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through an overridable factory, so a subclass can
    // supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids stops binding at that point; the string only feeds error messages.
    view = finder.findRequiredView(source, R.id.photos, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.photos, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.text_work_time, "field 'textWorkTime'");
    target.textWorkTime = finder.castView(view, R.id.text_work_time, "field 'textWorkTime'");
    view = finder.findRequiredView(source, R.id.text_introduce, "field 'textIntroduce'");
    target.textIntroduce = finder.castView(view, R.id.text_introduce, "field 'textIntroduce'");
    view = finder.findRequiredView(source, R.id.text_achievement, "field 'textAchievement'");
    target.textAchievement = finder.castView(view, R.id.text_achievement, "field 'textAchievement'");
    view = finder.findRequiredView(source, R.id.text_experience, "field 'textExperience'");
    target.textExperience = finder.castView(view, R.id.text_experience, "field 'textExperience'");
    // content, empty and write are declared as plain View, so no cast is needed and the found view
    // is stored directly.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.btn_write, "field 'write'");
    target.write = view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.title_work, "field 'titleWork'");
    target.titleWork = finder.castView(view, R.id.title_work, "field 'titleWork'");
    view = finder.findRequiredView(source, R.id.title_introduce, "field 'titleIntroduce'");
    target.titleIntroduce = finder.castView(view, R.id.title_introduce, "field 'titleIntroduce'");
    view = finder.findRequiredView(source, R.id.title_achievement, "field 'titleAchievement'");
    target.titleAchievement = finder.castView(view, R.id.title_achievement, "field 'titleAchievement'");
    view = finder.findRequiredView(source, R.id.title_experience, "field 'titleExperience'");
    target.titleExperience = finder.castView(view, R.id.title_experience, "field 'titleExperience'");
    view = finder.findRequiredView(source, R.id.ll_team, "field 'llTeam'");
    target.llTeam = finder.castView(view, R.id.ll_team, "field 'llTeam'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass of this binder can return a subclass of InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IntroduceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected and marks this unbinder as spent.
      target = null;
    }

    /**
     * Clears the same fourteen fields that bind assigned, so views from a destroyed layout are not
     * kept alive through the fragment.
     */
    protected void unbind(T target) {
      target.recycler = null;
      target.textWorkTime = null;
      target.textIntroduce = null;
      target.textAchievement = null;
      target.textExperience = null;
      target.content = null;
      target.empty = null;
      target.write = null;
      target.text = null;
      target.titleWork = null;
      target.titleIntroduce = null;
      target.titleAchievement = null;
      target.titleExperience = null;
      target.llTeam = null;
    }
  }
}
