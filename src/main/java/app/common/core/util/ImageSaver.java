/*
 * Stores a bitmap as a new MediaStore image row in the shared Pictures folder and writes JPEG
 * bytes into it. If no row is created it returns null; if the write fails it deletes the row and
 * returns null.
 */
package app.common.core.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a picture to the gallery (the shared Pictures folder, through MediaStore).
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    /**
     * Writes the bitmap as a JPEG named prefix_time.jpg; returns its gallery Uri, or null when it
     * could not be written.
     */
    public static Uri save(Context context, Bitmap bitmap, String namePrefix) {
        // The millisecond timestamp separates files with the same prefix, e.g.
        // "poster_1700000000000.jpg" for prefix "poster".
        String name = namePrefix + "_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // From Android Q on, MediaStore places the file from RELATIVE_PATH. Older versions need an
        // absolute path in DATA, so the folder is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, name).getAbsolutePath());
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 is the maximum JPEG quality. A null stream or a false result from
            // compress counts as a failed write.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // Deleting the inserted row keeps an empty or broken image from staying in the
                // gallery.
                resolver.delete(uri, null, null);
                return null;
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
