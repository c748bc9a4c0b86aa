/*
 * Full-screen, focusable popup that shows one caller-supplied icon and one message over a coloured
 * backdrop. Everything is set up in the constructor, so the caller only needs to display it with
 * the inherited PopupWindow show methods.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivero.app.R;

public class PayStatusPopup extends PopupWindow {

    public PayStatusPopup(Context context, int iconRid, String message) {
        super(context);

        // 加载popupWindow的布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root layout params from the XML are not applied; the
        // popup's size comes only from the setWidth and setHeight calls below.
        View mMenuView = inflater.inflate(R.layout.layout_pay_status_popup, null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // The colour drawable fills the whole popup area behind the inflated content, since width
        // and height are both MATCH_PARENT.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        ImageView icon = (ImageView)mMenuView.findViewById(R.id.icon);
        icon.setImageResource(iconRid);

        TextView messageText = (TextView)mMenuView.findViewById(R.id.message);
        messageText.setText(message);
    }

}
