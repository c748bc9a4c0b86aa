/*
 * Shows a bottom popup with a wheel for choosing between two fixed sex labels, plus cancel and
 * confirm buttons. One shared instance holds the popup and the confirm listener. showPopupWindow
 * dims the activity to 30% opacity, shows the popup, wires the buttons, then fills the wheel and
 * preselects the entry equal to curSex. Confirm reads the wheel's current item, passes it to the
 * listener and closes the popup. Every close path ends in dismissPopWindow, which restores opacity
 * and clears the popup field.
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
import com.brivero.app.newui.zutils.ChooseWheelView;

import java.util.ArrayList;
import java.util.List;

public class SexChoicePop {

    public interface SexChoicePopListner{
        void onOkClick(String res);
    }
    /**
     * Without a listener the confirm button does nothing and the popup stays open.
     */
    private SexChoicePopListner okClickListner;
    public void setOkClickListner(SexChoicePopListner okClickListner) {
        this.okClickListner = okClickListner;
    }

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static SexChoicePop sexChoicePop = null;
    private PopupWindow popupWindow;
    private TextView sex_pop_cancel_btn;
    private TextView sex_pop_sure_btn;
    private ChooseWheelView sexView;
    private List<String> sexList;

    /**
     * 获取单例
     */
    public static SexChoicePop getInstance() {
        if (sexChoicePop == null) {
            sexChoicePop = new SexChoicePop();
        }
        return sexChoicePop;
    }

    /**
     * The popup is shown before its wheel is filled, and the click handlers read sexView only when
     * tapped, which is after it is assigned further down this method.
     */
    public void showPopupWindow(View view, final Activity context, String curSex) {
        View popView = LayoutInflater.from(context).inflate(R.layout.sex_layout, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.exit_pop);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        context.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        sex_pop_cancel_btn=(TextView)popView.findViewById(R.id.sex_pop_cancel_btn);
        sex_pop_sure_btn=(TextView)popView.findViewById(R.id.sex_pop_sure_btn);
        // Routes outside taps and the back key through dismissPopWindow so the window opacity
        // always goes back to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopWindow(context);
            }
        });

        sex_pop_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopWindow(context);
            }
        });
        sex_pop_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener check wraps the dismiss too, so with no listener the popup is not
                // closed by confirm.
                if (okClickListner!=null){
                    // Reads whatever the wheel shows at tap time, so a choice made without any
                    // scroll event is still picked up.
                    String sexStr=sexView.getSeletedItem();
                    okClickListner.onOkClick(sexStr);
                    dismissPopWindow(context);
                }
            }
        });

        // The list is rebuilt on every show, so the wheel always holds exactly the two entries
        // from initSexList.
        initSexList();
        sexView = (ChooseWheelView) popView.findViewById(R.id.sex);
        sexView.setItems(sexList);
        sexView.setOffset(1);
        // Preselects the first entry equal to curSex: for "男" the loop stops at index 1. A null or
        // unmatched curSex never matches, so setSeletion is not called.
        for(int i=0;i<sexList.size();i++){
            if(sexList.get(i).equals(curSex)){
                sexView.setSeletion(i);
                break;
            }
        }
        sexView.setOnWheelViewListener(new ChooseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                sexView.getSeletedItem();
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
        // The guard keeps the nested call from onDismiss from dismissing twice; the field is
        // cleared and alpha is reset either way.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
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
        return popupWindow!=null && popupWindow.isShowing();
    }

    /**
     * Replaces sexList with a new two-entry list, in the order 女 then 男, which sets the wheel
     * indexes 0 and 1.
     */
    public void initSexList() {
        sexList = new ArrayList<>(2);
        sexList.add("女");
        sexList.add("男");
    }

}
