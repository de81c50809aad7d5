/*
 * Prepares storage and the encryption file for video downloads. getDir picks a base directory by
 * Android version and creates it, and the encryption directory, download directory and file name
 * are appended to it. copyEncrypt loads the encryption file into PrivateService, copying it out of
 * the assets first when it is not already on storage. It then reports to an optional listener.
 * initDownload resets the saved download states through the database manager.
 */
package com.talrozo.medical.helper.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.aliyun.private_service.PrivateService;
import com.talrozo.medical.FairyApplication;
import com.talrozo.medical.helper.download.util.Common;

import app.common.AppConstants;

import java.io.File;

public class AliyunDownloadHelper {

    public static final String ALIYUN_DOWNLOAD_ENCRYPTE_ASSETS_NAME = "aliyundownloadencrypted.dat";
    public static final String ALIYUN_DOWNLOAD_ENCRYPTE_ASSETS_DIR = "encrypt";
    public static final String ALIYUN_DOWNLOAD_ENCRYPT_DIR_PATH = AppConstants.ENCRYPT_DIR_PATH;
    public static final String ALIYUN_DOWNLOAD_DOWNLOAD_DIR_PATH = AppConstants.DOWNLOAD_DIR_PATH;

    /**
     * When the file is already on storage, the service is started and the listener is told of
     * success within this call; otherwise both wait for the asset copy's callback.
     */
    public static final void copyEncrypt(SuccessFailedListener listener) {
        String path = getDir(FairyApplication.getInstance()) + AliyunDownloadHelper.ALIYUN_DOWNLOAD_ENCRYPT_DIR_PATH;

        if (encryptFileExists()) {
            PrivateService.initService(FairyApplication.getInstance(), path + ALIYUN_DOWNLOAD_ENCRYPTE_ASSETS_NAME);
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        // Copies the encrypt assets directory into path. On failure the service is not started and
        // only onFailed is sent.
        Common.getInstance(FairyApplication.getInstance())
                .copyAssetsToSD(ALIYUN_DOWNLOAD_ENCRYPTE_ASSETS_DIR, path)
                .setFileOperateCallback(new Common.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        PrivateService.initService(FairyApplication.getInstance(), path + ALIYUN_DOWNLOAD_ENCRYPTE_ASSETS_NAME);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
    }

    /**
     * Builds the same path that copyEncrypt uses, so the two must stay in step.
     */
    public static final boolean encryptFileExists() {
        String path = getDir(FairyApplication.getInstance()) + AliyunDownloadHelper.ALIYUN_DOWNLOAD_ENCRYPT_DIR_PATH;
        File file = new File(path, AliyunDownloadHelper.ALIYUN_DOWNLOAD_ENCRYPTE_ASSETS_NAME);
        return file.exists();
    }

    /**
     * From Android 10 (Q) up, uses the app's own external files directory plus Media; below it,
     * the shared DCIM/Camera folder. The returned path always ends with a separator, so callers
     * append sub-paths directly.
     */
    public static String getDir(Context context) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            path = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        }
        File file = new File(path);

        // Creates missing parent folders as well; the path is returned whether or not creation
        // succeeds.
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static final String getDownloadFilePath() {
        return getDir(FairyApplication.getInstance()) + AliyunDownloadHelper.ALIYUN_DOWNLOAD_DOWNLOAD_DIR_PATH;
    }

    /**
     * Every record that is not completed is changed, including waiting, prepared and error ones,
     * not only those downloading.
     */
    public static final void initDownload() {
        //全部设置为下载中为已停止
        AliyunDatabaseManager.getInstance().setDownloadStatusStoped();
    }

    /**
     * Outcome of copyEncrypt. onFailed carries no detail, because the copy's error text is not
     * passed on.
     */
    public interface SuccessFailedListener {
        void onSuccess();

        void onFailed();
    }
}
