/*
 * Gives an empty body to every AliyunDownloadInfoListener callback, so a caller can subclass it
 * and override only the events it needs.
 */
package com.talrozo.medical.helper.download;

import com.aliyun.player.bean.ErrorCode;

public class SimpleAliyunDownloadInfoListener implements AliyunDownloadInfoListener {

    /**
     * Each method here does nothing, so any event that a subclass does not override is dropped
     * silently.
     */
    @Override
    public void onStart(DBDownloadResourceVideoEntity info) {

    }

    @Override
    public void onStop(DBDownloadResourceVideoEntity info) {

    }

    @Override
    public void onProgress(DBDownloadResourceVideoEntity info, int progress) {

    }

    @Override
    public void onError(DBDownloadResourceVideoEntity info, ErrorCode code, String msg, String requestId) {

    }

    @Override
    public void onCompletion(DBDownloadResourceVideoEntity info) {

    }

    @Override
    public void onPrepared(DBDownloadResourceVideoEntity info) {

    }

    @Override
    public void onWait(DBDownloadResourceVideoEntity info) {

    }

    @Override
    public void onFileProgress(DBDownloadResourceVideoEntity info) {

    }

    @Override
    public void onDeleteAll() {

    }

    @Override
    public void onDelete(DBDownloadResourceVideoEntity info) {

    }

}
