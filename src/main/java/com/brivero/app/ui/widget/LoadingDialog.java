/*
 * Builds a loading dialog entirely in its constructor by inflating dialog_loading under the
 * LoadingDialog style and showing the given message in loading_msg.
 */
package com.brivero.app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brivero.app.R;

/**
 * Loading Dialog
 */
public class LoadingDialog extends Dialog {

    /** LoadingDialog
     * @param context Activity
     * @param msg loading message
     */
    public LoadingDialog(Activity context, String msg) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
        // The window background is cleared so only the layout's own drawing shows. setContentView
        // must already have run, or findViewById below cannot find loading_msg.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgView = (TextView) findViewById(R.id.loading_msg);
        msgView.setText(msg);
    }
}
