package com.brivero.app.newui.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.brivero.app.ui.BaseFragment;

/**
 * Base of the new fragments: once the view exists its fields are bound, then initData and
 * initListener run.
 */
public abstract class BaseUiFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to this fragment's view before initData, so bound fields are ready there;
        // initListener runs last.
        ButterKnife.bind(this, view);
        initData();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initListener();
}
