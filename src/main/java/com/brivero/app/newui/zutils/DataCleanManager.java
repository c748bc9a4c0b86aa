/*
 * Static helpers that empty the app's files and cache folders, sum the bytes under a path, and
 * format such a sum with a unit.
 */
package com.brivero.app.newui.zutils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folders.
 */
public class DataCleanManager {

    /**
     * 清除 /data/data/包名/files 下的内容
     */
    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * 清除内部和外部缓存, 以及给出的目录的内容
     */
    public static void cleanApplicationData(Context context, String... filepaths) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        for (String path : filepaths) {
            deleteContents(new File(path));
        }
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a missing path or a plain file, so both are skipped without
        // error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are removed first because File.delete fails on a non-empty directory; the
            // folder passed in is emptied but kept.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            // A failed delete is ignored, so cleaning is best effort.
            f.delete();
        }
    }

    /**
     * 目录(或文件)的大小, in bytes; 0 when it does not exist
     */
    public static long getFolderSize(File file) throws Exception {
        // A missing path is not a directory and its length() is 0, which is how absent folders
        // count as 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 格式化单位, e.g. 1536 gives "1.50KB"
     */
    public static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For example, 1536
        // becomes 1.5 with unit KB and is printed "1.50KB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain byte counts print without decimals, e.g. 512.0 gives "512Byte".
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
