package com.brivero.app.dynamicstate_old;

import android.os.Bundle;

import com.jude.beam.bijection.ActivityLifeCycleDelegate;
import com.jude.beam.bijection.BeamAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Lifecycle hooks of every Beam activity: the same push start and page statistics that
 * ui.BaseActivity does for the other screens.
 */
public class ActivityDelegate extends ActivityLifeCycleDelegate {

    public ActivityDelegate(BeamAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push start runs on every activity creation, after the base delegate.
        PushAgent.getInstance(getActivity()).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause must stay paired, one in each hook.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
}
