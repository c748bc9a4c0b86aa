package com.brivero.app.newui.zutils;

import android.app.Activity;

import com.brivero.app.ui.widget.LoadingDialog;

/**
 * Holds at most one loading dialog across the whole app.
 */
public class DialogUtil {
    static LoadingDialog _loadingDialog;

    public static void showLodingDialog(String text, Activity activity) {
        // While a dialog is held, later calls are ignored, even with new text.
        if (_loadingDialog == null) {
            _loadingDialog = new LoadingDialog(activity, text);
            _loadingDialog.setCancelable(true);
            _loadingDialog.setCanceledOnTouchOutside(false);

            _loadingDialog.show();
        }
    }

    public static void hideLoadingDialog() {
        // A held dialog is released whether or not it is still showing, so later show calls work.
        if (_loadingDialog != null) {
            _loadingDialog.dismiss();
            _loadingDialog = null;

        }

    }

}
