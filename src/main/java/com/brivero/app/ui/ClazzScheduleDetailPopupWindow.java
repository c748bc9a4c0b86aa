/*
 * A popup that shows one ScheduleVO's details by filling a detail layout's text views from the
 * object once, at construction, and closing from its back button.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.vo.ScheduleVO;
import com.brivero.app.R;

public class ClazzScheduleDetailPopupWindow extends PopupWindow {

    private View contentView;

    public ClazzScheduleDetailPopupWindow(final Context context, ScheduleVO scheduleVO) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since the popup window becomes its container.
        contentView = inflater.inflate(R.layout.layout_class_schedule_detail, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        setBackgroundDrawable(dw);

        // Lets touches outside the popup reach it; together with the background set above, that
        // allows a tap outside to close it.
        this.setOutsideTouchable(true);
        ((TextView)contentView.findViewById(R.id.scheduleInfo)).setText(scheduleVO.getScheduleInfo());
        ((TextView)contentView.findViewById(R.id.week)).setText("(" + scheduleVO.getWeek() + ")");
        ((TextView)contentView.findViewById(R.id.date)).setText(scheduleVO.getDate());
        ((TextView)contentView.findViewById(R.id.times)).setText(scheduleVO.getTimes());
        ((TextView)contentView.findViewById(R.id.groupName)).setText(scheduleVO.getGroupName());
        ((TextView)contentView.findViewById(R.id.classRoom)).setText(scheduleVO.getClassRoom());
        // The back button only dismisses the popup; the text views above are not refreshed if the
        // ScheduleVO changes later.
        contentView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
