/*
 * Holds one video download record: ids, display names and cover URLs for the video, its course and
 * major, plus file size, duration, quality, format, status code, progress values and save path.
 * Identity is the video id alone. equals and hashCode read only videoId, so lists and sets treat
 * two records with the same video id as the same download. copy takes only the changing download
 * state from another record and leaves the descriptive fields untouched.
 */
package com.talrozo.medical.helper.download;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * 下载中的资源视频信息
 */
public class DBDownloadResourceVideoEntity {

    /**
     * Key for equals and hashCode; a record without it equals only itself.
     */
    public String videoId;
    /**
     * The database manager looks rows up by this value to decide between update and insert.
     */
    public long resourceId;
    public String resourceName;
    public String resourceCoverUrl;
    public int belongCourseId;
    public String belongCourseName;
    public String belongCourseCoverUrl;
    public int belongMajorId;
    public String belongMajorName;
    /**
     * Started,        //开始
     * Stoped,         //停止
     * Completed,      //完成
     * Error,          //错误
     * Prepared,       //准备
     * Waiting,        //等待
     * Idle,
     */
    public int status;
    public long resouceFileSize;
    public long resouceDuration;
    public String quality;
    public int qualityIndex;
    public String format;
    public int progress = 0;
    public int fileHandleProgress = 0;
    public String savePath;

    /**
     * Refreshes this record's download state from another record: status, progress,
     * fileHandleProgress and savePath. A null argument leaves this record unchanged.
     */
    public void copy(DBDownloadResourceVideoEntity entity) {
        if (entity == null) {
            return;
        }
        this.status = entity.getStatus();
        this.progress = entity.getProgress();
        this.fileHandleProgress = entity.getFileHandleProgress();
        this.savePath = entity.getSavePath();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance is never equal to a plain record.
        if (o == null || DBDownloadResourceVideoEntity.class != o.getClass()) return false;
        DBDownloadResourceVideoEntity that = (DBDownloadResourceVideoEntity) o;
        // A null or empty video id makes this record unequal to every other object, even one with
        // the same empty id; only the identity check above returns true then.
        if (TextUtils.isEmpty(videoId)) {
            return false;
        }
        return videoId.equals(that.videoId);
    }

    public String getBelongCourseCoverUrl() {
        return belongCourseCoverUrl;
    }

    public int getBelongCourseId() {
        return belongCourseId;
    }

    public String getBelongCourseName() {
        return belongCourseName;
    }

    public int getBelongMajorId() {
        return belongMajorId;
    }

    public String getBelongMajorName() {
        return belongMajorName;
    }

    public int getFileHandleProgress() {
        return fileHandleProgress;
    }

    public String getFormat() {
        return format;
    }

    public int getProgress() {
        return progress;
    }

    public String getQuality() {
        return quality;
    }

    public int getQualityIndex() {
        return qualityIndex;
    }

    public long getResouceDuration() {
        return resouceDuration;
    }

    public long getResouceFileSize() {
        return resouceFileSize;
    }

    public String getResourceCoverUrl() {
        return resourceCoverUrl;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Hashes only videoId, matching equals. Arrays.hashCode of one element gives 31 plus the id's
     * hash, or 31 when the id is null.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{videoId});
    }

    /**
     * Leaves every field at its default, with both progress counters at 0 from their initializers.
     */
    public DBDownloadResourceVideoEntity() {
    }

    /**
     * The parameter order differs from the field order: status comes after format here, not after
     * belongMajorName, so callers must pass arguments in this list's order.
     */
    public DBDownloadResourceVideoEntity(String videoId, long resourceId, String resourceName,
                                         String resourceCoverUrl, int belongCourseId, String belongCourseName,
                                         String belongCourseCoverUrl, int belongMajorId, String belongMajorName,
                                         long resouceFileSize, long resouceDuration, String quality, int qualityIndex,
                                         String format, int status, int progress, int fileHandleProgress, String savePath) {
        this.videoId = videoId;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceCoverUrl = resourceCoverUrl;
        this.belongCourseId = belongCourseId;
        this.belongCourseName = belongCourseName;
        this.belongCourseCoverUrl = belongCourseCoverUrl;
        this.belongMajorId = belongMajorId;
        this.belongMajorName = belongMajorName;
        this.resouceFileSize = resouceFileSize;
        this.resouceDuration = resouceDuration;
        this.quality = quality;
        this.qualityIndex = qualityIndex;
        this.format = format;
        this.status = status;
        this.progress = progress;
        this.fileHandleProgress = fileHandleProgress;
        this.savePath = savePath;
    }

    public void setBelongCourseCoverUrl(String belongCourseCoverUrl) {
        this.belongCourseCoverUrl = belongCourseCoverUrl;
    }

    public void setBelongCourseId(int belongCourseId) {
        this.belongCourseId = belongCourseId;
    }

    public void setBelongCourseName(String belongCourseName) {
        this.belongCourseName = belongCourseName;
    }

    public void setBelongMajorId(int belongMajorId) {
        this.belongMajorId = belongMajorId;
    }

    public void setBelongMajorName(String belongMajorName) {
        this.belongMajorName = belongMajorName;
    }

    public void setFileHandleProgress(int fileHandleProgress) {
        this.fileHandleProgress = fileHandleProgress;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setQualityIndex(int qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public void setResouceDuration(long resouceDuration) {
        this.resouceDuration = resouceDuration;
    }

    public void setResouceFileSize(long resouceFileSize) {
        this.resouceFileSize = resouceFileSize;
    }

    public void setResourceCoverUrl(String resourceCoverUrl) {
        this.resourceCoverUrl = resourceCoverUrl;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with string values in single quotes.
        return "DBDownloadResourceVideoEntity{" +
                "videoId='" + videoId + '\'' +
                ", resourceId=" + resourceId +
                ", resourceName='" + resourceName + '\'' +
                ", resourceCoverUrl='" + resourceCoverUrl + '\'' +
                ", belongCourseId=" + belongCourseId +
                ", belongCourseName='" + belongCourseName + '\'' +
                ", belongCourseCoverUrl='" + belongCourseCoverUrl + '\'' +
                ", belongMajorId=" + belongMajorId +
                ", belongMajorName='" + belongMajorName + '\'' +
                ", status=" + status +
                ", resouceFileSize=" + resouceFileSize +
                ", resouceDuration=" + resouceDuration +
                ", quality='" + quality + '\'' +
                ", qualityIndex=" + qualityIndex +
                ", format='" + format + '\'' +
                ", progress=" + progress +
                ", fileHandleProgress=" + fileHandleProgress +
                ", savePath='" + savePath + '\'' +
                '}';
    }
}
