/*
 * Binds RelatedParentActivity's phone input, child list and commit text view to their fields and
 * returns an unbinder that clears them. Each id is required, so bind looks it up in the source,
 * casts it to the field's type and assigns it. unbind later sets all three fields to null and
 * forgets the target, so the activity no longer references the views.
 */
package com.brivero.app.newui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class RelatedParentActivity$$ViewBinder<T extends RelatedParentActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target,
      final Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.related_mobliephone_et, "field 'related_mobliephone_et'");
    target.related_mobliephone_et = finder.castView(view, R.id.related_mobliephone_et, "field 'related_mobliephone_et'");
    view = finder.findRequiredView(source, R.id.child_list, "field 'child_list'");
    target.child_list = finder.castView(view, R.id.child_list, "field 'child_list'");
    view = finder.findRequiredView(source, R.id.commit_tv, "field 'commit_tv'");
    target.commit_tv = finder.castView(view, R.id.commit_tv, "field 'commit_tv'");
    return unbinder;
  }

  /**
   * Overridable hook that returns the unbinder bind hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RelatedParentActivity>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind works; target is null afterwards, so a repeat throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.related_mobliephone_et = null;
      target.child_list = null;
      target.commit_tv = null;
    }
  }
}
