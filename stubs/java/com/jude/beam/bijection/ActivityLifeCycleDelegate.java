// Stand-in for the Jude Beam library: hooks run alongside a Beam activity's lifecycle.
package com.jude.beam.bijection;

import android.app.Activity;
import android.os.Bundle;

public abstract class ActivityLifeCycleDelegate {
    private final Activity activity;

    public ActivityLifeCycleDelegate(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    protected void onCreate(Bundle savedInstanceState) {}
    protected void onPostCreate(Bundle savedInstanceState) {}
    protected void onStart() {}
    protected void onResume() {}
    protected void onPause() {}
    protected void onStop() {}
    protected void onDestroy() {}
}
