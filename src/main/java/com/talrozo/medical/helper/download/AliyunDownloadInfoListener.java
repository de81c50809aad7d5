/*
 * Callbacks through which changes to a stored video download record are reported. There is one
 * method per download state, plus progress and deletion events.
 */
package com.talrozo.medical.helper.download;

import com.aliyun.player.bean.ErrorCode;

public interface AliyunDownloadInfoListener {

    void onStart(DBDownloadResourceVideoEntity info);

    void onStop(DBDownloadResourceVideoEntity info);

    /**
     * progress is passed separately from the record, so the record's own progress field may not
     * yet match it.
     */
    void onProgress(DBDownloadResourceVideoEntity info, int progress);

    void onError(DBDownloadResourceVideoEntity info, ErrorCode code, String msg, String requestId);

    void onCompletion(DBDownloadResourceVideoEntity info);

    void onPrepared(DBDownloadResourceVideoEntity mediaInfos);

    void onWait(DBDownloadResourceVideoEntity info);

    void onFileProgress(DBDownloadResourceVideoEntity info);

    void onDeleteAll();

    void onDelete(DBDownloadResourceVideoEntity info);
}
