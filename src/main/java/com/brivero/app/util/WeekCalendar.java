/*
 * Holds a year, month and week index and lists the seven days of that week from Monday to Sunday.
 * Week 1 is the week containing the first of the month. All three getters share the same walk: set
 * the calendar to the first of the month, step back to the Monday on or before it, advance (week -
 * 1) * 7 days, then read seven consecutive days. They differ only in output: day numbers,
 * "month-day" strings or "year-month-day" strings. Leading and trailing days from neighbouring
 * months are included with their own dates.
 */
package com.brivero.app.util;

import java.util.Calendar;

/**
 * 日历类
 */
public class WeekCalendar {

    /** 日历一周显示日 */
    private static final int WEEK_DAYS_SIZE = 7;

    private int year;
    /**
     * Stored zero-based, as Calendar.MONTH expects.
     */
    private int month;
    private int week;

    /**
     * 通过年、月、周来构造WeekDays
     *
     * @param year
     * @param month 1-12
     * @param week
     */
    public WeekCalendar(int year, int month, int week) {
        this.year = year;
        // Converts to Calendar's zero-based month, so 1 for January becomes 0.
        this.month = month - 1;
        this.week = week;
    }

    /**
     * 获取年/月/JAVA日历周中每日的日期
     *
     * @return
     */
    public int[] getWeekDays() {
        int[] weekDays = new int[WEEK_DAYS_SIZE];

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // 当月第一天的日期与year、month不符合
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            // If the 1st falls on a Thursday, three steps back reach the Monday of the previous
            // month, so the list starts with that month's days.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        int i = 0;
        // Week 1 adds nothing and week 3 adds 14 days. A week of 0 or less also adds nothing,
        // giving the same result as week 1.
        while (i < (week - 1) * WEEK_DAYS_SIZE) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            i++;
        }

        for (i = 0; i < WEEK_DAYS_SIZE; i++) {
            // Only the day of the month is stored, so a week spanning two months reads like 28, 1,
            // 2 at the boundary.
            weekDays[i] = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return weekDays;
    }

    /**
     * 获取年/月/JAVA日历周中每日的日期
     *
     * @return
     */
    public String[] getWeekDaysWithMonth() {
        String[] weekDays = new String[WEEK_DAYS_SIZE];

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // 当月第一天的日期与year、month不符合
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        int i = 0;
        while (i < (week - 1) * WEEK_DAYS_SIZE) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            i++;
        }

        for (i = 0; i < WEEK_DAYS_SIZE; i++) {
            // 月/日格式
            weekDays[i] = (1 + calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return weekDays;
    }

    /**
     * 获取年/月/JAVA日历周中每日的日期
     *
     * @return
     */
    public String[] getWeekDaysWithMonthYear() {
        String[] weekDays = new String[WEEK_DAYS_SIZE];

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // 当月第一天的日期与year、month不符合
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        int i = 0;
        while (i < (week - 1) * WEEK_DAYS_SIZE) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            i++;
        }

        for (i = 0; i < WEEK_DAYS_SIZE; i++) {
            // 年/月/日格式
            weekDays[i] = calendar.get(Calendar.YEAR) + "-" + (1 + calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return weekDays;
    }
}
