/*
 * copyAssetsToSD starts a thread that walks the asset folder recursively and writes each file
 * under destDir, then posts one success or failure to the main thread. The callback is read only
 * when that posted result runs, so it may be set after the copy starts, as long as it is set
 * before the result arrives.
 */
package com.talrozo.medical.helper.download.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的一个目录复制到存储上。复制在后台线程进行，结果在主线程告诉 FileOperateCallback。
 */
public class Common {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private Common(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 每次复制用一个新的实例，各自的回调互不影响
     */
    public static Common getInstance(Context context) {
        return new Common(context);
    }

    /**
     * 开始复制 assets 下的 assetDir 到 destDir（以分隔符结尾）
     */
    public Common copyAssetsToSD(final String assetDir, final String destDir) {
        new Thread(() -> {
            String error = null;
            try {
                if (!copy(context.getAssets(), assetDir, new File(destDir))) {
                    // An asset path with no entries counts as failure, and the message names the
                    // folder.
                    error = "assets 中没有 " + assetDir;
                }
            } catch (IOException e) {
                // An IOException ends the whole copy; files already written stay on storage.
                error = e.toString();
            }
            final String result = error;
            handler.post(() -> {
                // With no callback set, the result is dropped.
                if (callback == null) {
                    return;
                }
                if (result == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(result);
                }
            });
        }).start();
        return this;
    }

    private static boolean copy(AssetManager assets, String assetPath, File dest) throws IOException {
        String[] names = assets.list(assetPath);
        // AssetManager.list gives an empty array for a plain file or a missing path, so both
        // report false.
        if (names == null || names.length == 0) {
            return false;
        }
        dest.mkdirs();
        for (String name : names) {
            String child = assetPath + "/" + name;
            String[] grandChildren = assets.list(child);
            // An entry that has children is treated as a folder and copied recursively into a
            // subfolder of the same name.
            if (grandChildren != null && grandChildren.length > 0) {
                copy(assets, child, new File(dest, name));
                continue;
            }
            // try-with-resources closes both streams even when a read or write fails; an existing
            // file at the target is overwritten.
            try (InputStream in = assets.open(child); OutputStream out = new FileOutputStream(new File(dest, name))) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return true;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
