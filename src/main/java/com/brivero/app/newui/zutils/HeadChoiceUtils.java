/*
 * Starts the system camera, gallery and crop activities for a portrait, and decodes a chosen image
 * at reduced size. Each start method only launches an activity for result. The caller gets each
 * outcome in its onActivityResult under the request code it passed.
 */
package com.brivero.app.newui.zutils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Portrait picking: camera, gallery and the system crop screen.
 */
public class HeadChoiceUtils {
    private static HeadChoiceUtils instance;

    /**
     * A lazy, synchronized singleton. The class keeps no state, so the instance only groups the
     * methods.
     */
    public static synchronized HeadChoiceUtils getInstance() {
        if (instance == null) {
            instance = new HeadChoiceUtils();
        }
        return instance;
    }

    /**
     * 拍照, the picture is written to out
     */
    public void openCamera(Activity activity, int requestCode, Uri out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full picture to out rather than returning
        // it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择
     */
    public void openPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片: a square crop of src, outputX x outputY pixels, written to out
     */
    public void cropImageUri(Activity activity, Uri src, int outputX, int outputY, int requestCode, Uri out) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1 to 1 forces a square frame. Because return-data is false and EXTRA_OUTPUT
        // is set, the crop writes the file instead of returning a bitmap in the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 读取图片, scaled down so that no side exceeds 800 pixels
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int sample = 1;
        // Doubles the sample size until the longer side divided by it is at most 800. For example,
        // a 3000-pixel side gives 3000, then 1500, then 750, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > 800) {
            sample *= 2;
        }
        // Fresh options turn inJustDecodeBounds off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The stream is opened again because the first one was consumed by the bounds pass.
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }
}
