package com.brivero.app.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Formats a message timestamp for display, choosing how much of the date to show by comparing it
 * with the current time.
 */
public class MessageUtils {

    /**
     * Time of day for today, month and day for this year, the full date otherwise. A null date
     * gives "".
     */
    public static String formatTimeStampString(Context context, Date date) {
        if (date == null) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        // FORMAT_ABBREV_ALL shortens month and weekday names in every branch.
        int flags = DateUtils.FORMAT_ABBREV_ALL;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            flags |= DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            flags |= DateUtils.FORMAT_SHOW_DATE;
        } else {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        // For example, a date from earlier this year gets FORMAT_SHOW_DATE and shows only an
        // abbreviated month and day.
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }
}
