/*
 * Describes one course in the learning center: its id, name, type name, cover key, outline year
 * and resource count, a teacher, a last-resource reference (id and title), and two expiry dates in
 * a nested statistics object. Every field is public, so values can be written directly as well as
 * through setters, and no method computes or checks anything. The two nested static classes carry
 * the sub-objects, whose fields stay null or zero until assigned.
 */
package com.talrozo.medical.http.entity;

/**
 * 课程
 */
public class LearnCenterCourseEntity {

    public TeacherEntity teacher;
    public int courseId;
    public LastResourceBean lastResource;
    public int resourceNum;
    /**
     * Has a getter but no setter in this class, so it is filled only by writing the public field
     * directly and stays null otherwise.
     */
    public Statistics statistics;
    public int outlineYear;
    public String courseName;
    public String coverKey;
    public String courseTypeName;

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public int getCourseId() {
        return courseId;
    }

    public LastResourceBean getLastResource() {
        return lastResource;
    }

    public int getResourceNum() {
        return resourceNum;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public int getOutlineYear() {
        return outlineYear;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setLastResource(LastResourceBean lastResource) {
        this.lastResource = lastResource;
    }

    public void setResourceNum(int resourceNum) {
        this.resourceNum = resourceNum;
    }

    public void setOutlineYear(int outlineYear) {
        this.outlineYear = outlineYear;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Id and title pair read through getLastResource; lastResource itself is null when unassigned,
     * so calling these getters on it would throw a NullPointerException without a check first.
     */
    public static class LastResourceBean {

        public int resourceId;
        public String resourceTitle;

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceTitle() {
            return resourceTitle;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceTitle(String resourceTitle) {
            this.resourceTitle = resourceTitle;
        }
    }

    /**
     * Holds both expiry dates as unparsed strings; with getters only, its fields can be written
     * only by direct assignment.
     */
    public static class Statistics {

        public String goodsExpireDate;
        public String expireDate;

        public String getExpireDate() {
            return expireDate;
        }

        public String getGoodsExpireDate() {
            return goodsExpireDate;
        }
    }
}
