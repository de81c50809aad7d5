/*
 * Carries what one course resource's play screen reads: course and major identity, cover images,
 * the strings playAuth, playDomain, playUrl, videoId and mtsHlsUriToken, the user's saved watch
 * position, the id of the next resource, and a nested TeacherBean. It is a plain data holder with
 * public fields and matching getters and setters. No method computes or checks anything, so the
 * consistency of the fields rests with whoever fills them.
 */
package com.talrozo.medical.http.entity;

/**
 * @Describe 课程播放信息
 */

public class ResourcePlayInfoEntity {

    public boolean auditionFlag;   // true试听；false非试听
    public boolean boughtFlag;     // 课程是否购买过
    public String courseCoverUrl;

    public int courseId;
    public String courseName;
    public String coverUrl;
    public int majorId;
    public String majorName;
    public String mtsHlsUriToken;
    /**
     * nextResourceId is a long, but setNextResourceId accepts an int, which widens. Ids beyond int
     * range must be assigned to the field directly.
     */
    public long nextResourceId;
    public String playAuth;
    public String playDomain;
    public String playUrl;
    /**
     * resourceDuration and userWatchPosition are both ints, and this class fixes no unit for
     * either, so code comparing them must assume they share one.
     */
    public int resourceDuration;
    /**
     * resourceId is a long, but setResourceId takes an int that widens, so the same range limit
     * applies as for nextResourceId.
     */
    public long resourceId;
    public String resourceTitle;
    public int saleType;

    /**
     * This is null until filled, and getTeacher returns it as held, so callers reading headKeyUrl
     * or stageName should check it first.
     */
    public TeacherBean teacher;

    public int userWatchPosition;
    public String videoId;
    public int viewNum;

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getMtsHlsUriToken() {
        return mtsHlsUriToken;
    }

    public long getNextResourceId() {
        return nextResourceId;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getResourceDuration() {
        return resourceDuration;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public int getSaleType() {
        return saleType;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public int getUserWatchPosition() {
        return userWatchPosition;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isAuditionFlag() {
        return auditionFlag;
    }

    public boolean isBoughtFlag() {
        return boughtFlag;
    }

    public void setAuditionFlag(boolean auditionFlag) {
        this.auditionFlag = auditionFlag;
    }

    public void setBoughtFlag(boolean boughtFlag) {
        this.boughtFlag = boughtFlag;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setMtsHlsUriToken(String mtsHlsUriToken) {
        this.mtsHlsUriToken = mtsHlsUriToken;
    }

    public void setNextResourceId(int nextResourceId) {
        this.nextResourceId = nextResourceId;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setPlayDomain(String playDomain) {
        this.playDomain = playDomain;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setResourceDuration(int resourceDuration) {
        this.resourceDuration = resourceDuration;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public void setUserWatchPosition(int userWatchPosition) {
        this.userWatchPosition = userWatchPosition;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * A nested holder for the teacher's two image keys and stage name. It is static, so it can be
     * created without an enclosing ResourcePlayInfoEntity.
     */
    public static class TeacherBean {
        public String headKeyUrl;
        public String photoKeyUrl;
        public String stageName;
        public String getHeadKeyUrl() {
            return headKeyUrl;
        }

        public String getPhotoKeyUrl() {
            return photoKeyUrl;
        }

        public String getStageName() {
            return stageName;
        }

        public void setHeadKeyUrl(String headKeyUrl) {
            this.headKeyUrl = headKeyUrl;
        }

        public void setPhotoKeyUrl(String photoKeyUrl) {
            this.photoKeyUrl = photoKeyUrl;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }
    }
}
