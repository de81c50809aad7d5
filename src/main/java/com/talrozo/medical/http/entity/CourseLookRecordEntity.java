/*
 * Describes one viewed course entry: course id, name and cover key, major id and name, resource id
 * and title, an update time kept as a String, and an integer user position. Each field is public
 * and has a getter and setter that pass values through untouched. There is no validation, so any
 * int or string, including null, is accepted.
 */
package com.talrozo.medical.http.entity;

public class CourseLookRecordEntity {
    public int courseId;
    public String courseName;
    public String coverKey;
    public int majorId;
    public String majorName;
    public int resourceId;
    public String resourceTitle;
    /**
     * Kept as raw text; no date parsing or format check happens here.
     */
    public String updateTime;
    /**
     * Plain int that defaults to 0 when never set, so 0 cannot be told apart from an unset
     * position.
     */
    public int userPosition;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserPosition() {
        return userPosition;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserPosition(int userPosition) {
        this.userPosition = userPosition;
    }
}
