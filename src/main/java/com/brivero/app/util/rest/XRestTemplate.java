package com.brivero.app.util.rest;

import android.content.Context;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.io.IOException;
import java.net.HttpCookie;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * RestTemplate with Spring's default converters (a form converter first, ahead of those the tasks
 * add) that sends the cookies of the given store with every request, whatever the host (every host
 * is the one backend), and keeps the cookies the server sets in that store. A null store (logged
 * out) sends and keeps nothing.
 */
public class XRestTemplate extends RestTemplate {

    private static HttpClient httpClient;

    public XRestTemplate(final CookieStore cookieStore, Context context) {
        // All templates share one client and its connections. Its own cookie handling is off, so
        // only the interceptor below sends and keeps cookies.
        super(true, new HttpComponentsClientHttpRequestFactory(getHttpClient()));
        setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new ClientHttpRequestInterceptor() {
            @Override
            public ClientHttpResponse intercept(HttpRequest request, byte[] body,
                    ClientHttpRequestExecution execution) throws IOException {
                String cookie = getCookieHeader(cookieStore);
                if (cookie != null) {
                    // Replaces any Cookie header the request already had. A null store or no live
                    // cookies leaves it untouched.
                    request.getHeaders().set("Cookie", cookie);
                }
                ClientHttpResponse response = execution.execute(request, body);
                // The request's host becomes the domain of new cookies.
                saveCookies(cookieStore, request.getURI().getHost(), response.getHeaders().get("Set-Cookie"));
                return response;
            }
        }));
    }

    /**
     * Synchronized, so templates built on several background threads at once still share one
     * client.
     */
    private static synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = HttpClients.custom().disableCookieManagement().build();
        }
        return httpClient;
    }

    /**
     * Lets the form converters write multipart parts with this template's converters, text parts
     * in ISO-8859-1: callers hand over UTF-8 bytes re-read as ISO-8859-1, so those bytes go out.
     */
    public void reInitMessageConverter() {
        // The list is copied now, so call this after the template's converters are final.
        // Converters added later are not used for parts.
        List<HttpMessageConverter<?>> partConverters = new ArrayList<HttpMessageConverter<?>>();
        // Put first, so String parts match it before any other String converter. Example: "é" is
        // UTF-8 C3 A9, re-read as ISO-8859-1 it is "Ã©", and written back as the bytes C3 A9.
        StringHttpMessageConverter text = new StringHttpMessageConverter(Charset.forName("ISO-8859-1"));
        text.setWriteAcceptCharset(false);
        partConverters.add(text);
        for (HttpMessageConverter<?> converter : getMessageConverters()) {
            // Form converters are left out, so a form converter never lists itself as a part
            // converter.
            if (!(converter instanceof FormHttpMessageConverter)) {
                partConverters.add(converter);
            }
        }
        for (HttpMessageConverter<?> converter : getMessageConverters()) {
            if (converter instanceof FormHttpMessageConverter) {
                ((FormHttpMessageConverter) converter).setPartConverters(partConverters);
            }
        }
    }

    /** The store's unexpired cookies as a Cookie header value, or null when there are none. */
    public static String getCookieHeader(CookieStore cookieStore) {
        if (cookieStore == null) {
            return null;
        }
        StringBuilder header = new StringBuilder();
        Date now = new Date();
        for (Cookie cookie : cookieStore.getCookies()) {
            if (!cookie.isExpired(now)) {
                // Only name=value pairs are sent, e.g. "a=1; b=2". Attributes are dropped.
                header.append(header.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        return header.length() == 0 ? null : header.toString();
    }

    /**
     * Puts the Set-Cookie values into the store. A cookie the store already has under that name is
     * replaced whatever host set it, since all hosts are one backend; an expired one is removed.
     */
    public static void saveCookies(CookieStore cookieStore, String host, List<String> setCookies) {
        if (cookieStore == null || setCookies == null) {
            return;
        }
        for (String setCookie : setCookies) {
            List<HttpCookie> received;
            try {
                // An unparsable header is skipped, and the rest are still saved. HttpCookie turns
                // an Expires attribute into a max age too.
                received = HttpCookie.parse(setCookie);
            } catch (IllegalArgumentException e) {
                continue;
            }
            for (HttpCookie c : received) {
                BasicClientCookie cookie = new BasicClientCookie(c.getName(), c.getValue());
                // The domain is always the request's host, not the cookie's Domain attribute. A
                // missing path becomes "/".
                cookie.setDomain(host);
                cookie.setPath(c.getPath() == null ? "/" : c.getPath());
                // Copying the old cookie's domain and path makes addCookie replace it, since
                // cookies with equal name, domain and path replace each other. If several match,
                // the last one wins.
                for (Cookie old : cookieStore.getCookies()) {
                    if (old.getName().equals(c.getName())) {
                        cookie.setDomain(old.getDomain());
                        cookie.setPath(old.getPath());
                    }
                }
                // A max age of -1 (none given) leaves a session cookie without expiry. 0 expires
                // it now, so addCookie drops it and removes the old one. For example, 3600 expires
                // it in an hour. The multiplication is long, so it does not overflow.
                if (c.getMaxAge() >= 0) {
                    cookie.setExpiryDate(new Date(System.currentTimeMillis() + c.getMaxAge() * 1000));
                }
                cookieStore.addCookie(cookie);
            }
        }
    }
}
