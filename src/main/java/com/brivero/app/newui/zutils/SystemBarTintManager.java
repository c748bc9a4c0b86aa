package com.brivero.app.newui.zutils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar (and navigation bar) with a view laid over the
 * window's top (and bottom) edge; a bar that is not translucent gets no tint. A new manager for the
 * same window reuses the views.
 */
public class SystemBarTintManager {
    private final View statusBarView;
    private final View navigationBarView;
    private final int windowFlags;

    public SystemBarTintManager(Activity activity) {
        windowFlags = activity.getWindow().getAttributes().flags;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The tag lets a later manager for the same window find the view already added, not add a
        // second one.
        statusBarView = tintView(decor, "status_bar_tint", "status_bar_height", Gravity.TOP);
        navigationBarView = tintView(decor, "navigation_bar_tint", "navigation_bar_height", Gravity.BOTTOM);
    }

    private static View tintView(ViewGroup decor, String tag, String heightRes, int gravity) {
        View view = decor.findViewWithTag(tag);
        if (view == null) {
            int id = decor.getResources().getIdentifier(heightRes, "dimen", "android");
            // If the system has no such dimension, the bar view is 0 pixels high.
            int height = id > 0 ? decor.getResources().getDimensionPixelSize(id) : 0;
            view = new View(decor.getContext());
            view.setTag(tag);
            // Starts hidden until the tint is enabled.
            view.setVisibility(View.GONE);
            decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        }
        return view;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // The window flags are read once in the constructor. A status bar made translucent later
        // still gets no tint here.
        enabled &= (windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        // This is ignored unless the navigation bar was translucent when the manager was built.
        enabled &= (windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        navigationBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        statusBarView.setBackgroundColor(color);
        navigationBarView.setBackgroundColor(color);
    }
}
