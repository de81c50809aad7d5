// Plain stand-in for the Aliyun VOD player SDK (com.aliyun.player), a vendor video service and renderer
// that can't run here; written from the app's calls.
package com.aliyun.player;

/** Extra playback settings for a VidAuth source. */
public class VidPlayerConfigGen {

    private String mtsHlsUriToken;

    /** The token for HLS-encrypted streams. */
    public void setMtsHlsUriToken(String mtsHlsUriToken) {
        this.mtsHlsUriToken = mtsHlsUriToken;
    }
}
