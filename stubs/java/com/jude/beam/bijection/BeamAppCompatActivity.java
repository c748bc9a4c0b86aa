// Stand-in for the Jude Beam library: an AppCompatActivity that creates its presenter and runs the lifecycle delegate.
package com.jude.beam.bijection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jude.beam.Beam;

public class BeamAppCompatActivity<P extends Presenter> extends AppCompatActivity {
    private P presenter;
    private ActivityLifeCycleDelegate delegate;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityLifeCycleDelegateProvider provider = Beam.getActivityLifeCycleDelegateProvider();
        if (provider != null) delegate = provider.createActivityLifeCycleDelegate(this);
        presenter = RequiresPresenter.Factory.create(this);
        super.onCreate(savedInstanceState);
        if (delegate != null) delegate.onCreate(savedInstanceState);
        if (presenter != null) presenter.create(this, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (delegate != null) delegate.onPostCreate(savedInstanceState);
        if (presenter != null) presenter.createView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) delegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) delegate.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) delegate.onStop();
    }

    /**
     * Unlike Beam, this stub never tells the presenter that the activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) delegate.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.result(requestCode, resultCode, data);
    }

    public P getPresenter() {
        return presenter;
    }
}
