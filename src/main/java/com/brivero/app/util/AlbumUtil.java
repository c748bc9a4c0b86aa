/*
 * Picks an image with the system picker and turns the returned Uri into a file path. fromAlbum
 * starts the picker, and the Uri arrives in the caller's onActivityResult under the given request
 * code. getPath then resolves that Uri. It handles document Uris by their provider authority, and
 * it reads plain content Uris through getDataColumn's MediaStore query.
 */
package com.brivero.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class AlbumUtil {

    /** Opens the system image picker; the picked Uri comes back to onActivityResult. */
    public static void fromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE restricts the choices to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file-system path of a picked image: document Uris (external storage, media), content
     * Uris and file Uris. Null when the provider gives no path.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids are colon-separated, so split[1] is the text after the first colon; for
            // example "primary:DCIM/a.jpg" yields the external storage directory plus
            // "/DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For media documents, the part after the colon is the image row's _ID, passed as
                // the selection argument.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // A document Uri from any other provider, or a Uri with any other scheme, ends up here and
        // gives null.
        return null;
    }

    /**
     * Queries only the DATA column and returns its value from the first row. It gives null when
     * the resolver returns no cursor or the cursor has no rows. The finally block closes the
     * cursor even when getColumnIndexOrThrow throws.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
