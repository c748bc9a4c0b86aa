package com.brivero.app.util;

import java.util.regex.Pattern;

/**
 * Null-tolerant string checks.
 */
public class StringUtils {

    /**
     * Anchored at both ends, so extra characters make the match fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whitespace-only strings are not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 中国大陆手机号码: 11 digits starting with 13-19 */
    public static boolean isMobile(String str) {
        // Trimming first lets surrounding spaces pass.
        return str != null && MOBILE.matcher(str.trim()).matches();
    }
}
