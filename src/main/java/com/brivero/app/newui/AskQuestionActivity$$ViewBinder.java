/*
 * Binds four views of AskQuestionActivity by resource id, and nulls them again through the same
 * kind of Unbinder.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class AskQuestionActivity$$ViewBinder<T extends AskQuestionActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ask_tv, "field 'ask_tv'");
    target.ask_tv = finder.castView(view, R.id.ask_tv, "field 'ask_tv'");
    // The id questions_tv fills the field quesrions_tv. The quoted name only appears in
    // lookup-failure messages.
    view = finder.findRequiredView(source, R.id.questions_tv, "field 'quesrions_tv'");
    target.quesrions_tv = finder.castView(view, R.id.questions_tv, "field 'quesrions_tv'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AskQuestionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is released after the first call, so a repeated unbind() throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Keep this list in step with the fields assigned in bind.
     */
    protected void unbind(T target) {
      target.ask_tv = null;
      target.quesrions_tv = null;
      target.iv1 = null;
      target.iv2 = null;
    }
  }
}
