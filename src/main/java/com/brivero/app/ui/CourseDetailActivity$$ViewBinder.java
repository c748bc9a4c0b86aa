/*
 * Looks up four views of a CourseDetailActivity by resource id, casts each one and stores it in a
 * field of the target. It returns an unbinder that later sets those same fields back to null, and
 * that unbinder may be used only once.
 */
package com.brivero.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivero.app.R;

public class CourseDetailActivity$$ViewBinder<T extends com.brivero.app.ui.CourseDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only a description for the error raised when the required view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.header_bar, "field 'headerBar'");
    target.headerBar = finder.castView(view, R.id.header_bar, "field 'headerBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'share'");
    target.share = finder.castView(view, R.id.image_share, "field 'share'");
    view = finder.findRequiredView(source, R.id.image_share2, "field 'image_share2'");
    target.image_share2 = finder.castView(view, R.id.image_share2, "field 'image_share2'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.brivero.app.ui.CourseDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call fails here because the line below set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * This clears the fields that bind sets, so any binding added there needs a matching null
     * assignment here.
     */
    protected void unbind(T target) {
      target.headerBar = null;
      target.webview = null;
      target.share = null;
      target.image_share2 = null;
    }
  }
}
