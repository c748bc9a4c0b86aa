package com.brivero.app.dynamicstate_old.data.server;

import com.brivero.app.XApplication;
import com.brivero.app.util.rest.XRestTemplate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers the server expects from the app: the login session's cookies (kept by
 * XApplication, whatever host they were set on) and the mobile client markers LoginTask sends.
 */
public class HeaderInterceptors implements Interceptor {

    /**
     * Registered as a network interceptor, so this runs for every network request of a call,
     * including each redirect hop.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces a value of the same name instead of adding a second one.
        Request.Builder builder = chain.request().newBuilder()
                .header("mobile", "true")
                .header("phoneType", "2");
        XApplication app = XApplication.getInstance();
        String cookies = XRestTemplate.getCookieHeader(app == null ? null : app.getCookieStore());
        // With no cookie string the request goes out with only the two client markers.
        if (cookies != null) builder.header("Cookie", cookies);
        return chain.proceed(builder.build());
    }
}
