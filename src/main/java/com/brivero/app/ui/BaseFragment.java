/*
 * Base for fragments: shows and hides one loading dialog, mirroring BaseActivity, and casts the
 * host activity and application to the app's types. Both accessors use getActivity, so they need
 * the fragment to be attached.
 */
package com.brivero.app.ui;

import android.support.v4.app.Fragment;

import com.brivero.app.XApplication;
import com.brivero.app.ui.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    private LoadingDialog _loadingDialog;

    public XApplication getApp(){
        return ((XApplication)getActivity().getApplicationContext());
    }

    public BaseActivity getMyAct(){
        return (BaseActivity) getActivity();
    }

    public void showLodingDialog(String message) {
        // Only one dialog exists at a time; hideLoadingDialog clears the field so the next call
        // creates a fresh one.
        if (_loadingDialog == null) {
            _loadingDialog = new LoadingDialog(getActivity(), message);
            _loadingDialog.setCancelable(true);
            _loadingDialog.setCanceledOnTouchOutside(false);
            _loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (_loadingDialog != null && _loadingDialog.isShowing()) {
            _loadingDialog.dismiss();
            _loadingDialog = null;
        }
    }
}
