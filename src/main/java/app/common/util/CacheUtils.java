/*
 * Measures and empties the internal and external cache folders. getCacheSize sums file lengths
 * recursively over both folders and formats the total as KB below 1 MB, otherwise MB, with one
 * decimal place and a trailing ".0" dropped. clearCache deletes everything inside both folders but
 * keeps the folders. A null external folder counts as empty.
 */
package app.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtils {

    public final Context context;

    public CacheUtils(Context context) {
        // Keeps only the application context, so an instance never holds on to an activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    public static CacheUtils getInstance(Context context) {
        return new CacheUtils(context);
    }

    /**
     * The cache size as text, e.g. "0KB", "12.5KB", "3.2MB".
     */
    public String getCacheSize() {
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // For example, 1536 bytes gives 1.5 → "1.5KB", and exactly 1048576 bytes gives 1.0 →
        // "1MB".
        if (bytes < 1024 * 1024) {
            return trim(bytes / 1024f) + "KB";
        }
        return trim(bytes / 1024f / 1024f) + "MB";
    }

    public void clearCache() {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static String trim(float value) {
        String text = String.format(Locale.US, "%.1f", value);
        // "2.0" becomes "2", while "2.5" stays as it is. Locale.US keeps the decimal point a dot,
        // so the ".0" check works in every locale.
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    private static long size(File file) {
        // getExternalCacheDir can return null, e.g. with no external storage, and that counts as
        // zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        // A file, a missing folder or an unreadable one lists as null, so the recursion stops
        // there.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The child is emptied first because File.delete fails on a non-empty folder; for a
            // plain file the recursive call returns at once.
            delete(child);
            child.delete();
        }
    }
}
