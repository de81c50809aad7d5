// Plain stand-in for the Aliyun VOD SDK (com.aliyun.player.nativeclass), a vendor video service that
// can't run here; written from the calls of the app's download manager.
package com.aliyun.player.nativeclass;

import java.util.List;

/** What preparing a download learns about a video. */
public class MediaInfo {

    private final String videoId;
    private final long duration;
    private final List<TrackInfo> trackInfos;

    public MediaInfo(String videoId, long duration, List<TrackInfo> trackInfos) {
        this.videoId = videoId;
        this.duration = duration;
        this.trackInfos = trackInfos;
    }

    public String getVideoId() {
        return videoId;
    }

    /** In ms. */
    public long getDuration() {
        return duration;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
