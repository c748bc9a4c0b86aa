package com.brivero.app.dynamicstate_old.data;

import android.content.Context;
import android.text.TextUtils;

import com.jude.beam.model.AbsModel;
import com.brivero.app.dynamicstate_old.data.server.DaggerServiceModelComponent;
import com.brivero.app.dynamicstate_old.data.server.SchedulerTransform;
import com.brivero.app.dynamicstate_old.data.server.ServiceAPI;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.exceptions.Exceptions;

/**
 * Image store of the feed: uploads pictures to Qiniu with a token from the server and turns the
 * stored keys into URLs.
 */
public class ImageModel extends AbsModel {
    private static final String HOST = "http://edu.example/app/imagedelivery?name=";
    private static final String UPLOAD_URL = "http://upload.qiniu.example/";

    @Inject
    ServiceAPI mServiceAPI;
    @Inject
    OkHttpClient mOkHttpClient;

    public static ImageModel getInstance() {
        return getInstance(ImageModel.class);
    }

    @Override
    protected void onAppCreate(Context context) {
        super.onAppCreate(context);
        DaggerServiceModelComponent.builder().build().inject(this);
    }

    /**
     * Full URL of a stored key; a value that already is a URL is kept.
     */
    public static String getXueDouImage(String key) {
        // null, "" and anything starting with "http" come back unchanged; otherwise e.g. "a.jpg"
        // becomes HOST + "a.jpg". The key is not encoded.
        if (TextUtils.isEmpty(key) || key.startsWith("http")) return key;
        return HOST + key;
    }

    public static String getLargeImage(String key) {
        return getXueDouImage(key);
    }

    public static String getMiddleImage(String key) {
        return getXueDouImage(key);
    }

    /**
     * Uploads one file and emits the key it is stored under.
     */
    public Observable<String> putImageSync(File file) {
        return putImageSync(new File[]{file});
    }

    /**
     * Uploads the files in order under one token and emits one key per file.
     */
    public Observable<String> putImageSync(File[] files) {
        // One token serves all files; uploads block and run in order, and the first failure ends
        // the stream, so later files are not sent.
        return mServiceAPI.getQiniuToken()
                .flatMap(token -> Observable.from(files).map(file -> upload(file, token.getToken())))
                .compose(new SchedulerTransform<String>());
    }

    private String upload(File file, String token) {
        String name = file.getName();
        // The key is the UUID's 32 hex digits plus the name's last extension, e.g. "x.tar.gz"
        // gives ".gz"; a name with no dot gets ".jpg".
        String key = UUID.randomUUID().toString().replace("-", "")
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", key, RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // Qiniu answers in its own format, so the app's envelope and header interceptors stay out.
        OkHttpClient.Builder builder = mOkHttpClient.newBuilder();
        // Clearing the copy's lists leaves the shared client's interceptors in place.
        builder.interceptors().clear();
        builder.networkInterceptors().clear();
        try {
            Response response = builder.build().newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).execute();
            response.close();
            // A non-2xx reply becomes an IOException and, through Exceptions.propagate, an error
            // of the Observable.
            if (!response.isSuccessful()) throw new IOException("upload failed: " + response.code());
            return key;
        } catch (IOException e) {
            throw Exceptions.propagate(e);
        }
    }
}
