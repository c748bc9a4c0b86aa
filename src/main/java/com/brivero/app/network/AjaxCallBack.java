package com.brivero.app.network;

/** Answer of an OkHttpClientManager request, called on the main thread. */
public interface AjaxCallBack {

    void onSucces(String result) throws Exception;

    void onFail(String result);
}
