// Plain stand-in for the Matisse image picker (com.zhihu.matisse), the device gallery / camera, which
// can't run here; written from the app's calls.
package com.zhihu.matisse.engine;

/** Loads the picker's thumbnails; the stand-in shows none. */
public interface ImageEngine {
}
