/*
 * Holds one free-video listing as plain values: course and resource identifiers and titles, a
 * cover address, a view count, and two nested records for purchase statistics and teacher details.
 * Every field is public and has a getter and setter that read or write it without checks, so
 * direct field access and accessor calls see the same state.
 */
package com.talrozo.medical.http.entity;

public class FreeVideoEntity {

    /**
     * Unset int fields such as courseId, resourceId and viewNum read as 0, so an id of 0 looks the
     * same whether it was set to 0 or never filled.
     */
    public int courseId;
    public String courseName;
    public String coverUrl;
    public int resourceId;
    public String resourceTitle;
    /**
     * Both nested objects stay null until assigned, so a chained call such as
     * getStatistics().isBuyFlag() or getTeacher().getStageName() throws NullPointerException when
     * the part was never set.
     */
    public StatisticsBean statistics;
    public TeacherBean teacher;
    public int viewNum;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public int getViewNum() {
        return viewNum;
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

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Static nested, so it can be built as new FreeVideoEntity.StatisticsBean() without an outer
     * instance. It is a separate type from the same-named classes in the other entities, and
     * values cannot be assigned across them.
     */
    public static class StatisticsBean {

        public boolean buyFlag;
        public int buyNum;

        public int getBuyNum() {
            return buyNum;
        }

        public boolean isBuyFlag() {
            return buyFlag;
        }

        public void setBuyFlag(boolean buyFlag) {
            this.buyFlag = buyFlag;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }
    }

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
