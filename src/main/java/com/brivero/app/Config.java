package com.brivero.app;

import android.os.Environment;

/**
 * The path is read once, when the class first loads.
 */
public class Config {
    /** The app's own folder on external storage (tmp photos, downloads). */
    public static final String SDCARD_ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/brivero";
}
