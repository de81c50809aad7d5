/*
 * Checks free storage on the volume that holds the download directory, which comes from the
 * download manager singleton. Both checks pick external or internal free space by testing that
 * directory's path, and both return false when the reading is zero or negative.
 */
package com.talrozo.medical.helper.download.util;

import android.content.Context;

import com.talrozo.medical.helper.download.AliyunDownloadManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;

public class DownloadUtils {

    public static String getSaveDir(Context context){
        return AliyunDownloadManager.getInstance(context).getDownloadDir();
    }

    /**
     * 判断磁盘空间是否正常
     */
    public static boolean isStorageAlarm(Context context, DBDownloadResourceVideoEntity mediaInfo) {
        long availableMemory = StorageUtil.isExternalMemoryPath(DownloadUtils.getSaveDir(context)) ? StorageUtil.getAvailableExternalMemorySize() : StorageUtil.getAvailableInternalMemorySize();
        if (availableMemory <= 0) {
            return false;
        } else {
            // Estimates the part still to download: with progress 40 and file size 1024000,
            // (100-40)*1024000/102400 = 600 is subtracted, so true means room is left after it.
            long storageSize = availableMemory - ((100 - mediaInfo.getProgress()) * mediaInfo.getResouceFileSize() / 102400L);
            return storageSize > StorageUtil.MINIST_STORAGE_SIZE;
        }
    }

    /*
     * 可用空间是否低于最小值
     */
    public static boolean isStorageAlarm(Context context) {
        long availableMemory = StorageUtil.isExternalMemoryPath(DownloadUtils.getSaveDir(context)) ? StorageUtil.getAvailableExternalMemorySize() : StorageUtil.getAvailableInternalMemorySize();
        if (availableMemory <= 0) {
            return false;
        } else {
            return availableMemory < StorageUtil.MIN_STORAGE_SIZE;
        }
    }

}
