package com.brivero.app.dynamicstate_old.data.server;

import android.text.TextUtils;

import com.jude.utils.JUtils;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * Handles a failed request here, by a toast (TOAST) or silently (NONE), and ends the stream
 * without an error, so subscribers only ever see the successful value.
 */
public class ErrorTransform<T> implements Observable.Transformer<T, T> {

    public enum ServerErrorHandler {
        TOAST, NONE
    }

    private final ServerErrorHandler handler;

    public ErrorTransform(ServerErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // doOnError runs before onErrorResumeNext, so a failure is logged and maybe toasted first.
        // The stream then completes with no error, so callers can subscribe with only an onNext
        // action.
        return observable.doOnError(e -> {
            JUtils.Log("ErrorTransform", String.valueOf(e));
            if (handler == ServerErrorHandler.TOAST) {
                JUtils.Toast(message(e));
            }
        }).onErrorResumeNext(Observable.<T>empty());
    }

    // RestInterceptors turns a server-side failure into HTTP 400 with errorMessage as the reason.
    private static String message(Throwable e) {
        // Uses the HTTP reason phrase when it has text. Otherwise an IOException gets the
        // connection-failure text and any other error gets the server-error text.
        if (e instanceof HttpException && !TextUtils.isEmpty(((HttpException) e).message())) {
            return ((HttpException) e).message();
        }
        return e instanceof IOException ? "网络连接失败" : "服务器错误";
    }
}
