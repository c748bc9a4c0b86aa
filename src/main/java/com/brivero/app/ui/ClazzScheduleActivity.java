/*
 * Shows a student's class timetable one week at a time. The chosen year, month and week live in
 * three fields that set the title, seed the week picker and give the start date for each request.
 * Picking a week in the popup updates those fields, redraws the fragment's day headers and
 * reloads. The loaded ScheduleVO list goes to the fragment, and tapping an entry opens a detail
 * popup.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.vo.ScheduleVO;
import com.brivero.app.R;
import com.brivero.app.ui.task.ClazzScheduleTask;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;
import com.brivero.app.util.TimeUtils;
import com.brivero.app.util.WeekCalendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/***
 * @description 课程表页面
 */
public class ClazzScheduleActivity extends BaseActivity implements
        WeekChoosePopupWindow.OnOkClickListner, ClassScheduleFragment.OnScheduleViewClickListener {
    private static final String TAG = LogUtils.makeLogTag(ClazzScheduleActivity.class);

    private String studentId;

    private TextView titleView;

    private ClassScheduleFragment classScheduleFragment;

    private WeekChoosePopupWindow weekChoosePopupWindow;

    private List<ScheduleVO> scheduleVOList;

    private ClazzScheduleTask clazzScheduleTask;

    /**
     * Selected week, taken from today's date at start and replaced by each picker confirmation;
     * getFirstDayOfWeek reads all three.
     */
    private int curYear;

    private int curMonth;

    private int curWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz_schedule);
        this.studentId = getIntent().getStringExtra("studentId");
        LogUtils.LOGE("dev","studentId = " + studentId);

        titleView = (TextView) findViewById(R.id.title);

        Date curDate = new Date();
        curYear = TimeUtils.getYear(curDate);
        curMonth = TimeUtils.getMonthNum(curDate);
        curWeek = TimeUtils.getWeekNum(curDate);

        String title = getString(R.string.week_prompt,curYear,curMonth,curWeek);
        titleView.setText(title);

        // The fragment is looked up from the inflated layout, so setContentView must run before
        // this and before loadSchedules uses it.
        classScheduleFragment = (ClassScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_schedule);

        loadSchedules();

    }

    public void onBackBtnClick(View view) {
        finish();
    }

    public void onTitleClick(View view) {
        // A new popup is built on each tap, opening at the currently selected week.
        weekChoosePopupWindow = new WeekChoosePopupWindow(this,curYear,curMonth,curWeek);
        weekChoosePopupWindow.setOkClickListner(this);
        weekChoosePopupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onOkClick(int year, int month, int week) {
        // The fields must change before loadSchedules, since the request date is computed from
        // them.
        curYear = year;
        curMonth = month;
        curWeek = week;
        String title = getString(R.string.week_prompt,curYear,curMonth,curWeek);
        titleView.setText(title);
        weekChoosePopupWindow.dismiss();
        classScheduleFragment.updateDayViews(curYear,curMonth,curWeek);

        loadSchedules();
    }


    private void loadSchedules() {
        // Without a student id no request is sent; the fragment just gets an empty list.
        if (studentId == null) {
            classScheduleFragment.setSchedules(new ArrayList<ScheduleVO>());
        } else {
            showLodingDialog(getString(R.string.loading));
            // The first day must split into at least three dash-separated parts; they are rejoined
            // with dashes, dropping anything past the third.
            String[] daySegments = getFirstDayOfWeek().split("-");
            HashMap<String, String> params = Maps.newHashMap();
            params.put("studentid", this.studentId);
            params.put("weekBeginDate",
                    String.format("%s-%s-%s", daySegments[0], daySegments[1], daySegments[2]));
            clazzScheduleTask = new ClazzScheduleTask(this, scheduleHandler);
            addTask(clazzScheduleTask);
            clazzScheduleTask.execute(params);
        }
    }

    private Handler scheduleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hides the loading dialog on every reply, then treats a what of 0 as success and
            // anything else as failure.
            hideLoadingDialog();
            if (msg.what == 0) {
                scheduleVOList = new ArrayList<ScheduleVO>();
                ScheduleVO[] result = (ScheduleVO[]) msg.getData().getSerializable("schedules");
                scheduleVOList.addAll(Arrays.asList(result));
                classScheduleFragment.setSchedules(scheduleVOList);
                // The fragment only gets this activity as its click listener after a successful
                // load.
                classScheduleFragment.setOnScheduleViewClickListener(ClazzScheduleActivity.this);
            } else {
                // On failure the fragment is cleared so a previous week's entries are not left
                // showing.
                classScheduleFragment.setSchedules(new ArrayList<ScheduleVO>());
                String message = getString(R.string.loading_fail);
                Toast.makeText(ClazzScheduleActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 获取某一周的第一天
     */
    public String getFirstDayOfWeek() {
        // Takes the first entry of the week's day strings as the week's start.
        WeekCalendar wc = new WeekCalendar(curYear, curMonth, curWeek);
        return wc.getWeekDaysWithMonthYear()[0];
    }


    @Override
    public void onScheduleClick(ScheduleVO vo) {
            // Any exception while building or showing the popup is logged and shown as a long
            // toast instead of propagating.
            try {
                ClazzScheduleDetailPopupWindow popupWindow = new ClazzScheduleDetailPopupWindow(this,vo);
                popupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                Toast.makeText(this,e.getLocalizedMessage(),Toast.LENGTH_LONG).show();
            }
    }
}
