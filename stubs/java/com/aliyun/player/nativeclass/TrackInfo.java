// Plain stand-in for the Aliyun VOD SDK (com.aliyun.player.nativeclass), a vendor video service that
// can't run here; written from the calls of the app's download manager.
package com.aliyun.player.nativeclass;

/** One downloadable rendition of a video. */
public class TrackInfo {

    private final int index;
    private final String vodDefinition;
    private final long vodFileSize;
    private final String vodFormat;

    public TrackInfo(int index, String vodDefinition, long vodFileSize, String vodFormat) {
        this.index = index;
        this.vodDefinition = vodDefinition;
        this.vodFileSize = vodFileSize;
        this.vodFormat = vodFormat;
    }

    public int getIndex() {
        return index;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public long getVodFileSize() {
        return vodFileSize;
    }

    public String getVodFormat() {
        return vodFormat;
    }
}
