// Plain stand-in for the Matisse image picker (com.zhihu.matisse), the device gallery / camera, which
// can't run here; written from the app's calls.
package com.zhihu.matisse.internal.entity;

/** Where camera shots would go; no camera is here, so it is taken and ignored. */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
