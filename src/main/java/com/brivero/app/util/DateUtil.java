/*
 * Converts between Date and String with a pattern the caller supplies. The DateTime variants only
 * delegate, so both pairs behave the same.
 */
package com.brivero.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** Returns null when the text does not match the pattern. */
    public static Date strToDate(String str, String pattern) {
        try {
            // A new formatter is built on each call, so no instance is shared between threads; it
            // uses the default locale and time zone.
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date strToDateTime(String str, String pattern) {
        return strToDate(str, pattern);
    }

    /** A null date gives "". */
    public static String dateToStr(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static String dateTimeToStr(Date date, String pattern) {
        return dateToStr(date, pattern);
    }
}
