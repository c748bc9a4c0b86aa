// Stand-in for Jude's ImageProvider: told when an image was picked, when its file is ready, or of a failure.
package com.jude.library.imageprovider;

import android.net.Uri;

public interface OnImageSelectListener {
    void onImageSelect();

    void onImageLoaded(Uri uri);

    void onError();
}
