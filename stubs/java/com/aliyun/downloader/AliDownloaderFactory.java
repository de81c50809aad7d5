// Plain stand-in for the Aliyun VOD downloader SDK (com.aliyun.downloader), a vendor video service that
// can't run here; written from the calls of the app's download manager.
package com.aliyun.downloader;

import android.content.Context;

/** Makes downloaders, one per video. */
public class AliDownloaderFactory {

    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }
}
