// Plain stand-in for Umeng share / WeChat sign-in (com.umeng.socialize), a share and sign-in service that
// can't run here; written from the app's calls.
// No WeChat app is here: getPlatformInfo calls onStart, then (on the main thread) onCancel, unless a
// test has set a profile (onComplete with it) or an error (onError) through the static hooks.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action number the profile request reports to UMAuthListener. */
    private static final int ACTION_GET_PROFILE = 2;

    /**
     * Umeng common's UMConfigure.init looks this field up by name to tell a share SDK that it
     * supports; without it, it shows a version warning as a toast.
     */
    private static final boolean isZyb = true;

    private static volatile Map<String, String> sTestProfile;
    private static volatile Throwable sTestError;
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Test hook: the profile every following sign-in answers with (keys as the app reads them, e.g.
     * screen_name, profile_image_url, accessToken, unionid), or null (default) for a cancel.
     */
    public static void setTestProfile(Map<String, String> profile) {
        sTestProfile = profile == null ? null : new HashMap<>(profile);
    }

    /** Test hook: an error every following sign-in fails with (checked before the profile), or null. */
    public static void setTestError(Throwable error) {
        sTestError = error;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Throwable error = sTestError;
        final Map<String, String> profile = sTestProfile;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(platform, ACTION_GET_PROFILE, error);
            } else if (profile != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profile));
            } else {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }
}
