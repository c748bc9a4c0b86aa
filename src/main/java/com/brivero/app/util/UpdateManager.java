/*
 * Checks a backend for a newer app version and offers to download it. checkAppUpdate runs the
 * request off the main thread, then compares the answer with the installed versionCode on the main
 * thread and either shows the update dialog or, when asked to, a toast. The download itself is
 * handed to DownlaodFile with the url and a file name cut from it.
 */
package com.brivero.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brivero.app.XApplication;
import com.brivero.app.util.rest.XRestTemplate;
import com.elvovo.edu.ucenter.common.messages.Message;
import com.fenvitro.difficultpoint.DownlaodFile;

import java.util.Map;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class UpdateManager {

    private static final String TAG = LogUtils.makeLogTag(UpdateManager.class);
    private static final String VERSION_URL = "https://edu.learning.example/portal/app/common/version";

    /**
     * Created lazily by getUpdateManager and shared from then on; it holds no state of its own.
     */
    private static UpdateManager updateManager;

    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * Asks the backend for the newest version (versionCode, versionName, url) and compares it with
     * the installed versionCode: a newer one is offered for download; otherwise, and when the
     * request fails, the user is told so only with isShowMsg.
     */
    public void checkAppUpdate(final Context context, final boolean isShowMsg) {
        new AsyncTask<Void, Void, Message>() {
            @Override
            protected Message doInBackground(Void... params) {
                XApplication app = (XApplication) context.getApplicationContext();
                XRestTemplate restTemplate = new XRestTemplate(app.getCookieStore(), context);
                // The Jackson converter is appended to the template's converters so the JSON
                // answer can be read into Message.
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
                try {
                    return restTemplate.getForObject(VERSION_URL, Message.class);
                } catch (Exception e) {
                    LogUtils.LOGE(TAG, e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Message msg) {
                // Only a result of "0" with a map as data counts as an answer.
                if (msg == null || !"0".equals(msg.getResult()) || !(msg.getData() instanceof Map)) {
                    if (isShowMsg) {
                        Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Map<?, ?> newest = (Map<?, ?>) msg.getData();
                int installed;
                try {
                    installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (Exception e) {
                    // If the installed version cannot be read it counts as 0, so any positive
                    // server versionCode offers the update.
                    installed = 0;
                }
                // With server 12 against installed 11 the dialog is shown; 12 against 12 only
                // toasts, and only with isShowMsg.
                if (((Number) newest.get("versionCode")).intValue() > installed) {
                    showUpdateDialog(context, String.valueOf(newest.get("versionName")), String.valueOf(newest.get("url")));
                } else if (isShowMsg) {
                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    private void showUpdateDialog(final Context context, String versionName, final String url) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 " + versionName + " 可以下载了")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The file name is the text after the last slash, so a/b/x.apk gives
                        // x.apk; a url without a slash is used whole.
                        DownlaodFile.getUpdateManager().checkAppUpdate(context, url,
                                url.substring(url.lastIndexOf('/') + 1), "apk");
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
