// Plain stand-in for Umeng share / WeChat sign-in (com.umeng.socialize), a share and sign-in service that
// can't run here; written from the app's calls.
// No share sheet opens: share() calls onStart, then (on the main thread) onCancel, unless a test has
// chosen another answer through setTestAnswer.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** Test answers: the share is cancelled (default), succeeds, or fails. */
    public static final int ANSWER_CANCEL = 0;
    public static final int ANSWER_RESULT = 1;
    public static final int ANSWER_ERROR = 2;

    private static volatile int sTestAnswer = ANSWER_CANCEL;

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: how every following share() answers (ANSWER_CANCEL, ANSWER_RESULT or ANSWER_ERROR). */
    public static void setTestAnswer(int answer) {
        sTestAnswer = answer;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener callback = listener;
        final SHARE_MEDIA media = platform;
        final int answer = sTestAnswer;
        callback.onStart(media);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == ANSWER_RESULT) {
                callback.onResult(media);
            } else if (answer == ANSWER_ERROR) {
                callback.onError(media, new IllegalStateException("share failed (test answer)"));
            } else {
                callback.onCancel(media);
            }
        });
    }
}
