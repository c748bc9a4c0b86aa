/*
 * Shows a bottom-anchored popup with three text buttons, two that report a choice and one that
 * cancels. One shared instance is kept, so the listener set once stays in effect for every later
 * show. showPopupWindow inflates a fresh layout, dims the activity window to 30% opacity, shows
 * the popup and wires the buttons. The camera and photo buttons only notify the listener and leave
 * the popup open. Cancel, and any other way the popup closes, goes through dismissPopWindow, which
 * restores full opacity and clears the stored popup.
 */
package com.brivero.app.newui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivero.app.R;

public class HeadChoicePop {

    /**
     * Created on the first getHeadChoicePopManager call and reused after that.
     */
    private static HeadChoicePop headChoicePop = null;
    private PopupWindow popupWindow;
    private TextView head_pop_cancel_btn;
    private TextView head_pop_tick_p;
    private TextView head_pop_photo;
    public interface HeadChoicePopListener{
        void openCamera();
        void openPhoto();
    }

    /**
     * Stays set across shows because the instance is shared; a null listener makes the camera and
     * photo buttons do nothing.
     */
    private HeadChoicePopListener headChoicePopListener;

    public void setHeadChoicePopListener(HeadChoicePopListener headChoicePopListener) {
        this.headChoicePopListener = headChoicePopListener;
    }

    /**
     * 获取单例
     */
    public static HeadChoicePop getHeadChoicePopManager() {
        if (headChoicePop == null) {
            headChoicePop = new HeadChoicePop();
        }
        return headChoicePop;
    }

    /**
     * Each call builds a new PopupWindow and overwrites the field. The view argument is used only
     * as the anchor for showAtLocation.
     */
    public void showPopupWindow(View view, final Activity context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.head_choice_popup_window, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.exit_pop);
        popupWindow.setBackgroundDrawable(null);
        head_pop_cancel_btn = (TextView) popView.findViewById(R.id.head_pop_cancel_btn);
        head_pop_tick_p = (TextView) popView.findViewById(R.id.head_pop_tick_p);
        head_pop_photo = (TextView) popView.findViewById(R.id.head_pop_photo);
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // close it; that path also ends in onDismiss.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // 0.3 dims the whole activity behind the popup; dismissPopWindow sets it back to 1.
        lp.alpha = 0.3f;
        context.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Sends every close, including outside taps, through dismissPopWindow so the dimming is
        // always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopWindow(context);
            }
        });
        head_pop_tick_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking camera does not close the popup; the listener has to call
                // dismissPopWindow if it should go away.
                if (headChoicePopListener !=null){
                    headChoicePopListener.openCamera();
                }
            }
        });
        head_pop_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headChoicePopListener !=null){
                    headChoicePopListener.openPhoto();
                }
            }
        });

        head_pop_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow(context);
            }
        });
    }

    /**
     * 关闭弹窗并恢复窗口透明度
     *
     * @param activity
     *            所属的activity
     */
    public void dismissPopWindow(Activity activity) {
        // Clearing the field before the window is dismissed is not possible here: dismiss fires
        // onDismiss, which calls back into this method. The isShowing check makes that nested call
        // skip the dismiss, clear the field and reset alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        // Runs even when nothing was showing, so calling this twice simply sets opacity to 1
        // twice.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 判断当前popupwindow是否忽正在显示
     *
     * @return true: true唯正在显示，false为没有显示
     */
    public boolean isShow() {
        // Returns false after any dismiss, because dismissPopWindow nulls the field.
        return popupWindow!=null && popupWindow.isShowing();
    }

}
