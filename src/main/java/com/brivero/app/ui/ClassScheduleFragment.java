/*
 * Renders a weekly timetable of seven day columns, each split into thirty half-hour cells from
 * 8:00, and keeps a header of day labels scrolled in step with the grid. setSchedules groups the
 * schedules by weekday, clears every column, and for each day asks parseSchedule for a cell map.
 * parseSchedule sorts that day, drops overlapping entries, appends the rest to courses and marks
 * their cells. setSchedules then walks the map, turning each free cell into a striped filler and
 * each run of one mark into a course block that stores its index into courses. A click reads that
 * index back and passes the matching ScheduleVO to the registered listener. onCreateView must run
 * before setSchedules or updateDayViews, since both write to views it looks up.
 */
package com.brivero.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.vo.ScheduleVO;
import com.brivero.app.R;
import com.brivero.app.ui.widget.ClassScheduleHScrollView;
import com.brivero.app.util.Lists;
import com.brivero.app.util.Maps;
import com.brivero.app.util.TimeUtils;
import com.brivero.app.util.WeekCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ClassScheduleFragment extends BaseFragment implements ClassScheduleHScrollView.ScrollChangeListener {

    private static final int DAYS = 7;
    /**
     * Number of hours the grid spans; each hour is two cells, so a column holds 30 cells covering
     * 8:00 to 23:00.
     */
    private static final int COURSE_SECTIONS = 15;
    /**
     * Hour of the first cell; a start hour h maps to cell (h - START_HOUR) * 2.
     */
    private static int START_HOUR = 8;
    /**
     * Minute threshold that decides whether a start or end minute falls in the first or the second
     * half-hour cell of its hour.
     */
    private static int HALF_HOUR = 30;

    /**
     * Block palette indexed by the color argument of setClass; setSchedules always passes 0, so
     * every course block takes the first entry.
     */
    private int[] colors = {
            Color.rgb(127, 197, 36),
            Color.rgb(240, 150, 9),
            Color.rgb(140, 191, 38),
            Color.rgb(0, 171, 169),
            Color.rgb(153, 108, 51),
            Color.rgb(59, 146, 188),
            Color.rgb(213, 77, 52),
            Color.rgb(204, 204, 204)
    };

    private LinearLayout[] dayColumns = new LinearLayout[DAYS];
    private TextView[] dayTextViews = new TextView[DAYS];
    private HorizontalScrollView daysScrollView;
    private ClassScheduleHScrollView scheduleScrollView;
    /**
     * Height of one hour, read from the class_schedule_hour_height dimension; each cell is half of
     * it.
     */
    private float courseSectionHeight;
    /**
     * Running position in courses, shared across the per-day loops of setSchedules; parseSchedule
     * appends courses in the order their blocks are drawn, so it points at the course behind the
     * next block.
     */
    private int courseIndex;

    /**
     * Flat list of the courses kept across all days, in drawing order; the index stored on each
     * block view is a position in this list.
     */
    private List<ScheduleVO> courses;
    private OnScheduleViewClickListener onScheduleViewClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        daysScrollView.scrollTo(l, t);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_schedule, container, false);

        courseSectionHeight = getResources().getDimension(R.dimen.class_schedule_hour_height);

        daysScrollView = (HorizontalScrollView) view.findViewById(R.id.days_view);
        // Consuming every touch stops the user from scrolling the header; it moves only through
        // onScrollChanged.
        daysScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        scheduleScrollView = (ClassScheduleHScrollView) view.findViewById(R.id.schedule);
        scheduleScrollView.setScrollChangeListener(this);

        dayColumns[0] = (LinearLayout) view.findViewById(R.id.day_column1);
        dayColumns[1] = (LinearLayout) view.findViewById(R.id.day_column2);
        dayColumns[2] = (LinearLayout) view.findViewById(R.id.day_column3);
        dayColumns[3] = (LinearLayout) view.findViewById(R.id.day_column4);
        dayColumns[4] = (LinearLayout) view.findViewById(R.id.day_column5);
        dayColumns[5] = (LinearLayout) view.findViewById(R.id.day_column6);
        dayColumns[6] = (LinearLayout) view.findViewById(R.id.day_column7);

        dayTextViews[0] = (TextView) view.findViewById(R.id.day1);
        dayTextViews[1] = (TextView) view.findViewById(R.id.day2);
        dayTextViews[2] = (TextView) view.findViewById(R.id.day3);
        dayTextViews[3] = (TextView) view.findViewById(R.id.day4);
        dayTextViews[4] = (TextView) view.findViewById(R.id.day5);
        dayTextViews[5] = (TextView) view.findViewById(R.id.day6);
        dayTextViews[6] = (TextView) view.findViewById(R.id.day7);

        // Labels the header with the week containing today until updateDayViews relabels it.
        initDays(new Date());

        return view;
    }

    private void initDays(Date date) {
        String[] days = TimeUtils.getDaysOfWeek(date);
        for (int i = 0; i < DAYS; i++) {
            dayTextViews[i].setText(days[i]);
        }
    }

    /**
     * Relabels only the seven header texts for the given year, month and week; the course columns
     * stay as they are until setSchedules runs again.
     */
    public void updateDayViews(int year, int month, int week) {
        WeekCalendar weekCalendar = new WeekCalendar(year, month, week);
        String[] days = weekCalendar.getWeekDaysWithMonth();
        for (int i = 0; i < DAYS; i++) {
            dayTextViews[i].setText(days[i]);
        }
    }

    class OnClickClassListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // setClass wrote the block's position in courses into this text view; parsing it back
            // links the click to its ScheduleVO.
            String index = ((TextView)v.findViewById(R.id.courseIndex)).getText().toString();
            int indexNum = Integer.parseInt(index);
            ScheduleVO scheduleVO = courses.get(indexNum);
            if (onScheduleViewClickListener != null) {
                onScheduleViewClickListener.onScheduleClick(scheduleVO);
            }
        }
    }

    /**
     * 设置课程
     *
     * @param ll        每天课程填充的布局
     * @param courseTxt 课程名
     * @param block     占几个格，0.5小时占一个
     * @param color     课程颜色选择
     */
    void setClass(LinearLayout ll, String courseTxt, int block, int color, int ci) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_class_schedule, null);
        // The hour height is cast to int, halved with integer division, then multiplied by block:
        // an hour of 61.5 px gives 61 / 2 = 30, so a three-cell block is 90 px tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) courseSectionHeight / 2 * block);
        lp.setMargins(2, 0, 2, 0);
        v.setLayoutParams(lp);
        v.setBackgroundColor(colors[color]);
        ((TextView) v.findViewById(R.id.title)).setText(courseTxt);
        ((TextView) v.findViewById(R.id.courseIndex)).setText(ci + "");
        v.setOnClickListener(new OnClickClassListener());
        ll.addView(v);
    }

    /**
     * @param ll 每天课程填充的布局
     */
    void setNoClass(LinearLayout ll, int index) {
         View v = View.inflate(getMyAct(),R.layout.class_schedul_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tv);
        // A filler is one cell tall; here the division comes before the cast, so 61.5 px gives
        // 30.75, truncated to 30, the same height as one cell of a course block.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDimension(R.dimen.class_schedule_hour_height) / 2));
        v.setLayoutParams(lp);
        // Odd cells, the second half of each hour, get the stripe color, so the column alternates
        // every half hour.
        if (index % 2 == 1) {
            tv.setBackgroundColor(getResources().getColor(R.color.class_schedule_item));
        } else {
            tv.setBackgroundColor(getResources().getColor(R.color.app_background));
        }
        ll.addView(v);
    }

    public void setSchedules(List<ScheduleVO> schedules) {
        // Both the counter and courses restart on each call, so block indexes from an earlier call
        // no longer apply.
        courseIndex = 0;
        courses = new ArrayList<>();
        Map<Integer, List<ScheduleVO>> scheduleMap =  Maps.newHashMap();
        for (ScheduleVO sv : schedules){
            // Zero-based weekday used as the map key and the column position; keys outside 0 to 6
            // are never read by the drawing loop below.
            int dayInWeek = TimeUtils.dayForWeek(sv.getDate()) -1;
            if (scheduleMap.get(dayInWeek) == null){
                List<ScheduleVO> vos = new ArrayList<>();
                vos.add(sv);
                scheduleMap.put(dayInWeek,vos);
            }else {
                scheduleMap.get(dayInWeek).add(sv);
            }
        }

        // 清空7天的课程列
        for (int i = 0; i < DAYS; i++) {
            // Clearing first makes a repeated call replace the previous cells instead of stacking
            // new ones under them.
            dayColumns[i].removeAllViews();
        }

        courseIndex = 0;
        for (int dayInWeek = 0; dayInWeek < DAYS; dayInWeek++) {
            List<ScheduleVO> daySchedules = scheduleMap.get(dayInWeek);
            if (daySchedules == null || daySchedules.size() <= 0){
                // A day with no courses gets all 30 filler cells.
                for (int j = 0; j < COURSE_SECTIONS * 2; j++){
                    setNoClass(dayColumns[dayInWeek],j);
                }
                continue;
            }
            int[] regions = parseSchedule(daySchedules);

            int i;
            // Marks in the map are 1-based and assigned in course order, so the next run to draw
            // is expected to carry this mark.
            int mark = 1;
            for (i = 0; i < COURSE_SECTIONS * 2;){
                if (regions[i] == 0){
                    setNoClass(dayColumns[dayInWeek],i++);
                }else {
                    int n = i;
                    // Steps over the contiguous cells that carry the current mark; the run length
                    // becomes the block height in cells.
                    while (i < COURSE_SECTIONS * 2 && regions[i] == mark){
                        i++;
                    }
                    int size = i - n;

                    // parseSchedule appended this day's kept courses to courses in mark order, so
                    // courseIndex lines up with the run just measured.
                    ScheduleVO course = courses.get(courseIndex);
                    setClass(dayColumns[dayInWeek],course.getScheduleInfo(),size,0,courseIndex);
                    courseIndex ++;
                    mark++;
                }
            }

        }
    }

    /**
     * Sorts the day's courses by start time, drops those removeOverlapped rejects, appends the rest
     * to courses in that order, and returns 30
     * cells. Each cell holds 0 when free or the 1-based mark of the course covering it. Times are
     * expected as "H:MM-H:MM".
     */
    private int[] parseSchedule(List<ScheduleVO> schedules) {
        // Orders by start hour, then start minute; end times are ignored. Collections.sort is
        // stable, so courses with the same start keep their input order, and that order decides
        // which one removeOverlapped keeps.
        Collections.sort(schedules, new Comparator<ScheduleVO>() {
            @Override
            public int compare(ScheduleVO lhs, ScheduleVO rhs) {
                String[] lhsTime = lhs.getTimes().split("-")[0].split(":");
                String[] rhsTime = rhs.getTimes().split("-")[0].split(":");
                int lhsHour = Integer.parseInt(lhsTime[0]);
                int lhsMin = Integer.parseInt(lhsTime[1]);
                int rhsHour = Integer.parseInt(rhsTime[0]);
                int rhsMin = Integer.parseInt(rhsTime[1]);

                int ret = 0;
                if (lhsHour > rhsHour) ret = 1;
                else if (lhsHour == rhsHour){
                    if (lhsMin > rhsMin) ret = 1;
                    else if (lhsMin == rhsMin) ret = 0;
                    else if (lhsMin < rhsMin) ret = -1;
                }else if (lhsHour < rhsHour) ret = -1;
                return ret;
            }
        });
        // After sorting, each course is checked only against kept courses that start no later, so
        // the earliest course in any overlapping group is the one kept.
        schedules = removeOverlapped(schedules);
        int[] regions = new int[COURSE_SECTIONS * 2];
        int i, start;
        int mark = 1;
        int span;
        for (i = 0; i < COURSE_SECTIONS * 2; i++) regions[i] = 0;
        for (ScheduleVO vo : schedules){
            // Appended in the same order marks are handed out, so mark k of this day matches the
            // k-th course added here.
            courses.add(vo);
            String[] times = vo.getTimes().split("-");
            String[] start_time = times[0].split(":");
            String[] end_time = times[1].split(":");
            int start_hour = Integer.parseInt(start_time[0]);
            int start_minute = Integer.parseInt(start_time[1]);
            int end_hour = Integer.parseInt(end_time[0]);
            int end_minute = Integer.parseInt(end_time[1]);
            // span counts whole hours only; the minute cases below adjust both ends of the run.
            span = (end_hour - start_hour) * 2;
            start = (start_hour - START_HOUR) * 2;
            i = start;
            // A start minute before :30 keeps the cell that holds it; a start at or after :30
            // leaves that cell free and begins one cell later.
            if (start_minute > 0){// 开始时间长度为分钟
                if (start_minute < HALF_HOUR){// 开始时间在上半个小时
                    if (start > 0 && i % 2 == 1){
                        regions[i - 1] = mark;
                    }else {
                        regions[i] = mark;
                    }
                }else {// 开始时间在下半个小时
                    regions[i] = 0;
                    i++;
                }
            }
            // Example 9:15-10:45: start = 2, span = 2, cell 2 is marked, end = 4, the loop fills
            // cells 2 and 3, and end minute 45 adds cells 4 and 5, so the block covers 9:00 to
            // 11:00. For 8:30-10:00, cell 0 stays free and cells 1 to 3 are marked.
            int end = span + start;
            Log.e("parseSchedule", "start:" + start + "---"+"end:" + end +"span" + span);
            for (; i < end; i += 1) {
                regions[i] = mark;
            }
            // Any non-zero end minute extends the course into the cell holding it; at exactly :00
            // the loop's last cell already ends on the hour.
            if (end_minute < HALF_HOUR && end_minute != 0) {
                regions[i] = mark;
            }
            if (end_minute == HALF_HOUR && end_minute != 0) {
                regions[i] = mark;
            }
            // An end past :30 also reaches into the second half of that hour, so one more cell is
            // marked while end is still inside the grid.
            if (end_minute > HALF_HOUR && end_minute != 0) {
                regions[i] = mark;
                if (end < COURSE_SECTIONS * 2) {
                    i++;
                    regions[i] = mark;
                }
            }
            // Each kept course gets the next mark, so courses that touch remain separate runs.
            mark++;
        }
        return regions;
    }

    /**
     * Keeps a course only if neither its start nor its end falls within the time range of a course
     * already kept. Adjacent courses such as 8:00-9:00 and 9:00-10:00 do not overlap.
     */
    private List<ScheduleVO> removeOverlapped(List<ScheduleVO> schedules) {
        // Courses kept so far; each new course is compared with all of them.
        List<ScheduleVO> vos = Lists.newArrayList();
        for (ScheduleVO vo : schedules){
            boolean isOverlapped = false;
            for (ScheduleVO tmp : vos){
                String[] lhsTime = tmp.getTimes().split("-")[0].split(":");
                String[] rhsTime = vo.getTimes().split("-")[0].split(":");
                String[] lhsTimeEnd = tmp.getTimes().split("-")[1].split(":");
                String[] rhsTimeEnd = vo.getTimes().split("-")[1].split(":");

                // Times become minutes since midnight, for example 9:30 is 570.
                int lhsStart    = Integer.parseInt(lhsTime[0]) * 60 + Integer.parseInt(lhsTime[1]);
                int rhsStart    = Integer.parseInt(rhsTime[0]) * 60 + Integer.parseInt(rhsTime[1]);
                int lhsEnd      = Integer.parseInt(lhsTimeEnd[0]) * 60 + Integer.parseInt(lhsTimeEnd[1]);
                int rhsEnd      = Integer.parseInt(rhsTimeEnd[0]) * 60 + Integer.parseInt(rhsTimeEnd[1]);
                // Example: kept 8:00-9:30 (480-570) and new 9:00-10:00 (540-600); 540 lies within
                // 480 to 570, so the new course is dropped.
                if (rhsStart >= lhsStart && rhsStart < lhsEnd
                        || (rhsEnd > lhsStart && rhsEnd <= lhsEnd)){
                    isOverlapped = true;
                    break;
                }
            }
            if (!isOverlapped) vos.add(vo);
        }
        return vos;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnScheduleViewClickListener(OnScheduleViewClickListener listener){
        this.onScheduleViewClickListener = listener;
    }

    /**
     * Receives the ScheduleVO behind a tapped course block.
     */
    public interface OnScheduleViewClickListener{
        void onScheduleClick(ScheduleVO scheduleVO);
    }

}
