// Plain stand-in for the Aliyun VOD player SDK (com.aliyun.player), a vendor video service and renderer
// that can't run here; written from the app's calls.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;

/** A VOD source: video id and play credential; the region and playback settings are taken and ignored. */
public class VidAuth {

    private String vid;
    private String playAuth;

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
    }

    public void setPlayConfig(VidPlayerConfigGen playConfig) {
    }
}
