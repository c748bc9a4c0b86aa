// Stand-in for Jude's ImageProvider: gets images from the camera or album through the host's intents, copies them to local files, crops and reads them.
package com.jude.library.imageprovider;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageProvider {
    private static final int REQUEST_CAMERA = 0x3A01;
    private static final int REQUEST_ALBUM = 0x3A02;
    private static int fileSerial;

    private final Activity activity;
    private OnImageSelectListener listener;
    private int maxCount = 1;

    public ImageProvider(Activity activity) {
        this.activity = activity;
    }

    public void getImageFromCamera(OnImageSelectListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void getImageFromAlbum(OnImageSelectListener listener) {
        getImageFromAlbum(listener, 1);
    }

    /** Lets the user pick up to maxCount images; each is reported on its own. */
    public void getImageFromAlbum(OnImageSelectListener listener, int maxCount) {
        this.listener = listener;
        this.maxCount = maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (maxCount > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Centre-crops the image to the width:height ratio and scales it to width x height. */
    public void corpImage(Uri uri, int width, int height, OnImageSelectListener listener) {
        listener.onImageSelect();
        Bitmap source = readImageWithSize(uri, width, height);
        if (source == null) {
            listener.onError();
            return;
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropW = Math.min(source.getWidth(), Math.round(width / scale));
        int cropH = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropW) / 2, (source.getHeight() - cropH) / 2, cropW, cropH);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
        try {
            File file = newFile();
            try (OutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            listener.onImageLoaded(Uri.fromFile(file));
        } catch (IOException e) {
            listener.onError();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) || resultCode != Activity.RESULT_OK || listener == null)
            return;
        if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            listener.onImageSelect();
            try {
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                listener.onImageLoaded(Uri.fromFile(file));
            } catch (IOException e) {
                listener.onError();
            }
            return;
        }
        if (data == null) {
            listener.onError();
            return;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && i < maxCount; i++) copy(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            copy(data.getData());
        } else {
            listener.onError();
        }
    }

    private void copy(Uri uri) {
        listener.onImageSelect();
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("No stream for " + uri);
            File file = newFile();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            listener.onImageLoaded(Uri.fromFile(file));
        } catch (IOException | SecurityException e) {
            listener.onError();
        }
    }

    private File newFile() throws IOException {
        File dir = new File(activity.getCacheDir(), "imageprovider");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        return new File(dir, "img_" + System.currentTimeMillis() + "_" + (fileSerial++) + ".jpg");
    }

    /** Decodes a file image, sampled down to no less than width x height where it is larger. */
    public static Bitmap readImageWithSize(Uri uri, int width, int height) {
        String path = uri.getPath();
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
