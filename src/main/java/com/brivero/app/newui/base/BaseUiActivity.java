package com.brivero.app.newui.base;

import butterknife.ButterKnife;

import com.brivero.app.ui.BaseActivity;

/**
 * Base of the new screens: setContentView binds the views, then runs initData and initListener.
 */
public abstract class BaseUiActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound before initData, and initData runs before initListener. Listeners may
        // therefore use fields that initData set, as EditKeyWordActivity does.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initListener();
}
