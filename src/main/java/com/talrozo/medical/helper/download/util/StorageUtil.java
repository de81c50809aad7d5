/*
 * Reports free space through StatFs for external storage, only while it is mounted, and for the
 * data directory.
 */
package com.talrozo.medical.helper.download.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储空间，单位 KB；读不到时为 -1
 */
public class StorageUtil {

    /** 可用空间低于它时提醒（KB） */
    public static final long MIN_STORAGE_SIZE = 200 * 1024L;
    /** 下载剩余部分后至少要留下的空间（KB） */
    public static final long MINIST_STORAGE_SIZE = 50 * 1024L;

    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        return getAvailableSize(Environment.getExternalStorageDirectory());
    }

    public static long getAvailableInternalMemorySize() {
        return getAvailableSize(Environment.getDataDirectory());
    }

    public static boolean isExternalMemoryPath(String path) {
        File external = Environment.getExternalStorageDirectory();
        // A plain string-prefix test on the absolute path, so any path text that begins with the
        // external root counts.
        return path != null && external != null && path.startsWith(external.getAbsolutePath());
    }

    private static long getAvailableSize(File dir) {
        if (dir == null) {
            return -1;
        }
        StatFs stat = new StatFs(dir.getPath());
        // Free blocks times block size gives bytes, and integer division by 1024 drops the
        // remainder; 1000 blocks of 4096 bytes yield 4000.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024;
    }
}
