/*
 * Date helpers built on SimpleDateFormat and Calendar in the default time zone and locale. They
 * format dates as strings, count and list weeks with Monday as the first day, and extract the
 * month, week, year and a Monday-based weekday number. Each call creates its own formatter or
 * calendar, so no state is shared between calls.
 */
package com.brivero.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public final static String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时间对象转字符窜
     *
     * @param date 时间对象
     * @param format 时间格式
     * @return
     */
    public static String date2str(Date date, String format) {
        // A new SimpleDateFormat is created per call, and an invalid pattern makes this
        // constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取年月日格式的生日字符串
     *
     * @param date 时间对象
     * @return
     */
    public static String birthday(Date date) {
        String result = "";
        // A null date gives an empty string instead of a formatted one.
        if (date == null) {
            return result;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        result = sdf.format(date);
        return result;
    }

	/**
	 * 获取所在月份的周数（周一为一周的第一天）
	 *
	 * @param dateInWeek 所在月份中的某个日期
	 * @return
	 */
	public static int getMonthWeeks(final Date dateInWeek) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(dateInWeek);
        // The count depends on the first day of the week. With Monday first and a one-day minimal
        // first week, a 31-day month starting on a Sunday spans 6 weeks: the Sunday alone, then
        // days 2–8, 9–15, 16–22, 23–29 and 30–31.
        ca.setFirstDayOfWeek(Calendar.MONDAY);
	    return ca.getActualMaximum(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * 获得一周7天的日期
	 *
	 * @param dateInWeek
	 * @return
	 */
	public static String[] getDaysOfWeek(final Date dateInWeek) {
		String[] days = new String[7];
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(dateInWeek);
		// Steps back one day at a time to the Monday on or before the date. A Sunday therefore
		// yields the six days before it followed by itself.
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			c.add(Calendar.DATE, -1);
		}
		for (int i = 0; i < 7; i++) {
			// Only "MM-dd" is kept, so a week crossing New Year shows days from both years with no
			// year shown.
			days[i] = sdf.format(c.getTime());
			c.add(Calendar.DATE, 1);
		}
		return days;
	}

	/**
	 * 获得月份
	 *
	 * @param dateInWeek
	 * @return
	 */
	public static int getMonthNum(final Date dateInWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateInWeek);
		// Calendar.MONTH is zero-based, and adding 1 gives 1–12.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * 获得周
	 *
	 * @param dateInWeek
	 * @return
	 */
	public static int getWeekNum(final Date dateInWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateInWeek);
        // Monday is set as the first day, matching getMonthWeeks, so the week number fits within
        // the count that method gives.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * 获得当前日期的年份
     *
     * @param dateInWeek
     * @return
     */
	public static int getYear(final Date dateInWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateInWeek);
		return calendar.get(Calendar.YEAR);
	}

  /**
   * 功能：根据日期获取对应的星期
   *
   * @param dateInWeek
   * @return
	 */
	public static int dayForWeek(final String dateInWeek) {
		int dayForWeek = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();

		try {
			// On a parse failure the stack trace is printed and the calendar keeps the current
			// time, so today's weekday is returned.
			c.setTime(format.parse(dateInWeek));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. This maps Monday through Saturday
		// to 1–6 and Sunday to 7.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			dayForWeek = 7;
		} else {
			dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		}
		return dayForWeek;
	}
}
