/*
 * Opens a local file by path in an external viewer. Each public method fixes a MIME type and
 * passes it to open, which sends an ACTION_VIEW intent with a file Uri and shows a short toast
 * when no installed activity accepts that type.
 */
package com.fenvitro.difficultpoint;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Opens a downloaded attachment in whatever viewer the device offers for its type.
 */
public class OpenFile {

    public static void openWord(Context context, String path) {
        open(context, path, "application/msword");
    }

    public static void openPDF(Context context, String path) {
        open(context, path, "application/pdf");
    }

    public static void openExcel(Context context, String path) {
        open(context, path, "application/vnd.ms-excel");
    }

    /**
     * The wildcard type lets any image viewer match, whatever the file's actual image format.
     */
    public static void openImg(Context context, String path) {
        open(context, path, "image/*");
    }

    public static void openPPT(Context context, String path) {
        open(context, path, "application/vnd.ms-powerpoint");
    }

    public static void openApk(Context context, String path) {
        open(context, path, "application/vnd.android.package-archive");
    }

    private static void open(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a non-Activity context requires NEW_TASK, so this flag lets
        // callers pass any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
