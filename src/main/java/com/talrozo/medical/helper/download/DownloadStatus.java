/*
 * Names the download states and maps each one to the int code stored in the database. Those codes
 * are not the same as the enum ordinals.
 */
package com.talrozo.medical.helper.download;

public enum  DownloadStatus {

    Idle,
    Prepared,       //准备
    Waiting,        //等待
    Started,        //开始
    Stoped,         //停止
    Completed,      //完成
    Error,          //错误
    Deleted,
    Filed;

    /**
     * Error maps to -1 though its ordinal is 6, and Filed maps to 6 though its ordinal is 8. A
     * null status matches no branch and returns 0, the same as Idle.
     */
    public static int getStatusCode(DownloadStatus status) {
        int code = 0;
        if (status == DownloadStatus.Idle) {
            code = 0;
        } else if (status == DownloadStatus.Prepared) {
            code = 1;
        } else if (status == DownloadStatus.Waiting) {
            code = 2;
        } else if (status == DownloadStatus.Started) {
            code = 3;
        } else if (status == DownloadStatus.Stoped) {
            code = 4;
        } else if (status == DownloadStatus.Completed) {
            code = 5;
        } else if (status == DownloadStatus.Error) {
            code = -1;
        } else if (status == DownloadStatus.Deleted) {
            code = -2;
        } else if (status == DownloadStatus.Filed) {
            code = 6;
        }
        return code;
    }

}
