// Stand-in for the Jude Beam library: a Beam activity with a progress dialog, toolbar lookup and view finder.
package com.jude.beam.expansion;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.jude.beam.bijection.BeamAppCompatActivity;
import com.jude.beam.bijection.Presenter;

public class BeamBaseActivity<P extends Presenter> extends BeamAppCompatActivity<P> {
    private Expansion expansion;
    private Toolbar toolbar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Toolbar bar = getToolbar();
        if (bar != null) bar.setNavigationOnClickListener(v -> onBackPressed());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (expansion != null) expansion.dismissProgressDialog();
        super.onDestroy();
    }

    public Expansion getExpansion() {
        if (expansion == null) expansion = new Expansion();
        return expansion;
    }

    /** The first Toolbar in the content view, or null. */
    public Toolbar getToolbar() {
        if (toolbar == null) toolbar = findToolbar(findViewById(android.R.id.content));
        return toolbar;
    }

    public <E extends View> E $(int id) {
        return findViewById(id);
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Modal progress dialog of the activity. */
    public class Expansion {
        private ProgressDialog dialog;

        public void showProgressDialog(String title) {
            dismissProgressDialog();
            if (isFinishing()) return;
            dialog = ProgressDialog.show(BeamBaseActivity.this, null, title, true, false);
        }

        public void dismissProgressDialog() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }
}
