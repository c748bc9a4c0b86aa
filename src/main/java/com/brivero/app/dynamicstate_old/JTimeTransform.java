/*
 * Wraps a millisecond timestamp; toString hands it to a RecentDateFormat, which returns a relative
 * phrase based on the gap to now and to local midnight, or formats the time with a pattern,
 * "yyyy-MM-dd" by default.
 */
package com.brivero.app.dynamicstate_old;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats a time in milliseconds, e.g. relative to now with RecentDateFormat.
 */
public class JTimeTransform {
    private final long time;

    public JTimeTransform(long time) {
        this.time = time;
    }

    public String toString(RecentDateFormat format) {
        return format.format(time);
    }

    /**
     * "刚刚", "N分钟前", "N小时前" for today, "昨天 HH:mm", otherwise the pattern.
     */
    public static class RecentDateFormat {
        private final String pattern;

        public RecentDateFormat() {
            this("yyyy-MM-dd");
        }

        public RecentDateFormat(String pattern) {
            this.pattern = pattern;
        }

        /**
         * A time in the future makes delta negative, so it skips every relative case and uses the
         * pattern.
         */
        String format(long time) {
            long now = System.currentTimeMillis();
            long delta = now - time;
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            if (delta >= 0 && delta < 60 * 1000L) return "刚刚";
            if (delta >= 0 && delta < 60 * 60 * 1000L) return delta / (60 * 1000L) + "分钟前";
            // Hours are truncated and apply only from local midnight onward, e.g. 2 h 59 min ago
            // gives "2小时前".
            if (delta >= 0 && time >= today.getTimeInMillis()) return delta / (60 * 60 * 1000L) + "小时前";
            // Covers the 24 hours before local midnight, e.g. at 00:30 a time from 23:00 the day
            // before gives "昨天 23:00" rather than "1小时前".
            if (delta >= 0 && time >= today.getTimeInMillis() - 24 * 60 * 60 * 1000L)
                return "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
            return new SimpleDateFormat(pattern).format(new Date(time));
        }
    }
}
