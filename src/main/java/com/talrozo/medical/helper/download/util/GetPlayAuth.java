/*
 * Fetches playback credentials for a course resource over HTTP and turns the response into a
 * VidAuth for the Aliyun player. A caller passes the result from getPlayAuth's callback to
 * getVidAuth, which copies the video id, auth string and HLS token and sets the fixed region.
 */
package com.talrozo.medical.helper.download.util;

import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.source.VidAuth;
import com.talrozo.medical.http.entity.ResourcePlayInfoEntity;

import com.talrozo.player.constants.PlayParameter;

import rxhttp.RxHttp;

public class GetPlayAuth {

    public interface OnListener {
        void onCompleted(ResourcePlayInfoEntity response);
    }

    /**
     * Success and failure both end in onCompleted; a failed request passes null, so the listener
     * has to treat null as an error.
     */
    public static final void getPlayAuth(long resouceId, OnListener listener) {
        RxHttp
                .get(String.format("/app/course/video/resource/playAuth/query/%d", resouceId))
                .asResponse(ResourcePlayInfoEntity.class)
                .subscribe(
                        entity -> {
                            if (listener != null) listener.onCompleted(entity);
                        },
                        throwable -> {
                            if (listener != null) listener.onCompleted(null);
                        }
                );
    }

    public static final VidAuth getVidAuth(ResourcePlayInfoEntity response) {
        // A null response, as given on request failure, yields null rather than an empty VidAuth.
        if (response == null) return null;
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(response.getVideoId());
        vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
        vidAuth.setPlayAuth(response.getPlayAuth());
        String mtsHlsUriToken = response.getMtsHlsUriToken();
        VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
        vidPlayerConfigGen.setMtsHlsUriToken(mtsHlsUriToken);
        vidAuth.setPlayConfig(vidPlayerConfigGen);
        return vidAuth;
    }

    public static final VidAuth getVidAuth(ResourcePlayInfoEntity response, VidAuth vidAuth) {
        if (response == null) return null;
        // Reuses the given VidAuth by overwriting its fields and replacing its play config; a null
        // one falls back to building a new object.
        if (vidAuth == null) return getVidAuth(response);
        vidAuth.setVid(response.getVideoId());
        vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
        vidAuth.setPlayAuth(response.getPlayAuth());
        String mtsHlsUriToken = response.getMtsHlsUriToken();
        VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
        vidPlayerConfigGen.setMtsHlsUriToken(mtsHlsUriToken);
        vidAuth.setPlayConfig(vidPlayerConfigGen);
        return vidAuth;
    }

}
