package com.brivero.app.util;

import android.content.Context;
import android.webkit.CookieManager;

public class WebViewUtils {

    /** Hands the session cookie to the WebView's cookie store for the url. */
    public static void synCookies(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Lets the WebView's store take cookies before this one is set.
        cookieManager.setAcceptCookie(true);
        // The value is read as one Set-Cookie header, e.g. "JSESSIONID=abc; Path=/".
        cookieManager.setCookie(url, cookie);
        // Writes the store to persistent storage now, so a WebView opened next sees the cookie.
        cookieManager.flush();
    }
}
