// Stand-in for the CC live SDK: its log level switch.
package com.bokecc.sdk.mobile.live.util;

public class HttpUtil {
    public enum HttpLogLevel { NONE, DETAIL }

    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.NONE;
}
