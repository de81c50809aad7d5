// Plain stand-in for Umeng share / WeChat sign-in (com.umeng.socialize), a share and sign-in service that
// can't run here; written from the app's calls.
// An image for a share: a resource id or an address; nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    @Override
    public String toString() {
        return url != null ? url : "res:" + resId;
    }
}
