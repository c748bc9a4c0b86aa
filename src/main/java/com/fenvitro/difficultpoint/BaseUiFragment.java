package com.fenvitro.difficultpoint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Tab page that loads lazily: lazyLoad runs each time the page becomes visible; subclasses also
 * call it once their view exists.
 */
public abstract class BaseUiFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
    }

    protected View findViewById(int id) {
        // getView is null before the view is created and after it is destroyed, so this throws
        // then.
        return getView().findViewById(id);
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void lazyLoad();
}
