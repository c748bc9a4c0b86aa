package com.brivero.app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import org.apache.http.client.CookieStore;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientManager {

    private static final String TAG = LogUtils.makeLogTag(OkHttpClientManager.class);
    private static OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * GETs the url with the map as its query, off the main thread, sending and keeping the session
     * cookie as XRestTemplate does. The body is handed back on the main thread: to onSucces for a
     * 2xx answer, to onFail otherwise.
     */
    public void getAsyn(Context context, String url, Map<String, String> params, final AjaxCallBack callBack) {
        final CookieStore cookieStore = ((XApplication) context.getApplicationContext()).getCookieStore();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        String cookie = XRestTemplate.getCookieHeader(cookieStore);
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                XRestTemplate.saveCookies(cookieStore, call.request().url().host(), response.headers("Set-Cookie"));
                deliver(callBack, response.isSuccessful(), response.body().string());
            }
        });
    }

    private void deliver(final AjaxCallBack callBack, final boolean success, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!success) {
                    callBack.onFail(result);
                    return;
                }
                try {
                    callBack.onSucces(result);
                } catch (Exception e) {
                    LogUtils.LOGE(TAG, e.getMessage(), e);
                }
            }
        });
    }
}
