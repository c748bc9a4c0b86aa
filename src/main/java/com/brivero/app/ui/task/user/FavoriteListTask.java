/*
 * Fetches the user's favorites of one type off the main thread and reports the outcome to a
 * Handler. doInBackground formats the URL from the first map's "type" entry, reads the body as
 * text, parses it with Gson into FavoriteListMessageLS and passes the outcome to
 * sendSuccessMessage or sendErrorMessage. Each of these posts a Message whose what is SUCCESS or
 * ERROR.
 */
package com.brivero.app.ui.task.user;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.brivero.app.XApplication;
import com.brivero.app.newui.bean.FavoriteListMessageLS;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.StringHttpMessageConverter;

/**
 * 获取收藏内容
 */
public class FavoriteListTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    private static final String TAG = LogUtils.makeLogTag(FavoriteListTask.class);

    private Context context;
    private Handler handler;

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    /**
     * String.format fills %s with the type value, so type "2" gives ?type=2 and a missing key
     * gives ?type=null.
     */
    private static final String FAVORITE_LIST_URL = "http://school-api.example/service/app/me/list_favorite?type=%s";

    public FavoriteListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Error text goes under "errMessage" only when it is non-null, so the receiver must accept an
     * ERROR Message with no data.
     */
    private void sendErrorMessage(String message) {
        Message msg = new Message();
        msg.what = ERROR;
        if (message != null) {
            Bundle bundle = new Bundle();
            bundle.putString("errMessage", message);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }

    private void sendSuccessMessage(List<FavoriteListMessageLS.FavoriteListEntity> list) {
        Message msg = new Message();
        msg.what = SUCCESS;
        // The list is copied into an array because Bundle.putSerializable needs a Serializable
        // value; the receiver reads it back under "favorites".
        FavoriteListMessageLS.FavoriteListEntity[] array = new FavoriteListMessageLS.FavoriteListEntity[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("favorites", array);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication xApplication = (XApplication) context.getApplicationContext();
        String url = String.format(FAVORITE_LIST_URL, params[0].get("type"));
        Log.i("FavoriteListTask","url>>>"+url);
        XRestTemplate restTemplate = new XRestTemplate(xApplication.getCookieStore(), context);
        // With this converter the body arrives as raw text, and Gson does the JSON mapping instead
        // of a Jackson converter.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        try {
            String resultStr = restTemplate.getForObject(url, String.class);
            Gson gson = new Gson();
            FavoriteListMessageLS result = gson.fromJson(resultStr, FavoriteListMessageLS.class);
            if (result != null) {
                // A code of "0" means success and "1" means an error with server text; any other
                // code sends no Message at all.
                if (result.getResult().equals("0")) {
                    List<FavoriteListMessageLS.FavoriteListEntity> favoriteListEntities = result.getFavoriteList();
                    sendSuccessMessage(favoriteListEntities);
                } else if (result.getResult().equals("1")) {
                    sendErrorMessage(result.getErrorMessage());
                }
            } else {
                sendErrorMessage(null);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage(e.getMessage());
        }
        return null;
    }
}
