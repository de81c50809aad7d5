// Plain stand-in for the Aliyun VOD player SDK (com.aliyun.player), a vendor video service and renderer
// that can't run here; written from the app's calls.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;

/** A VOD source: video id, play credential, region and playback settings. */
public class VidAuth {

    private String vid;
    private String playAuth;
    private String region;
    private VidPlayerConfigGen playConfig;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setPlayConfig(VidPlayerConfigGen playConfig) {
        this.playConfig = playConfig;
    }
}
