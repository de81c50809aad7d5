/*
 * Carries the full detail of one course offer: identity, price, type and cover, a description and
 * intro, the currently selected resource, purchase statistics with an expiry, the teacher, and the
 * list of resources. State lives in public fields, each with a getter and setter that pass values
 * through unchanged. Two static nested classes hold the current-resource and statistics parts.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class GoodsCourseDetailEntity {

    public int courseId;
    public String courseName;
    /**
     * Kept as a double, so arithmetic follows binary floating point: adding 0.1 and 0.2 gives
     * 0.30000000000000004. This class does no rounding.
     */
    public double coursePrice;
    public String courseTypeName;
    public String coverKey;
    public CurrentResourceBean currentResource;
    public String description;
    public GoodsStatisticsBean goodsStatistics;
    public String intro;
    public int outlineYear;
    /**
     * A raw int with no mapping in this class, and an unset value reads as 0.
     */
    public int saleType;
    public TeacherEntity teacher;
    /**
     * Null until assigned. The setter stores the caller's list reference and the getter returns
     * that same reference, so adding to a list obtained from getResourceList() changes this
     * entity's contents.
     */
    public List<CourseResourceEntity> resourceList;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public double getCoursePrice() {
        return coursePrice;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public CurrentResourceBean getCurrentResource() {
        return currentResource;
    }

    public String getDescription() {
        return description;
    }

    public GoodsStatisticsBean getGoodsStatistics() {
        return goodsStatistics;
    }

    public String getIntro() {
        return intro;
    }

    public int getOutlineYear() {
        return outlineYear;
    }

    public List<CourseResourceEntity> getResourceList() {
        return resourceList;
    }

    public int getSaleType() {
        return saleType;
    }

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoursePrice(double coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setCurrentResource(CurrentResourceBean currentResource) {
        this.currentResource = currentResource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsStatistics(GoodsStatisticsBean goodsStatistics) {
        this.goodsStatistics = goodsStatistics;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setOutlineYear(int outlineYear) {
        this.outlineYear = outlineYear;
    }

    public void setResourceList(List<CourseResourceEntity> resourceList) {
        this.resourceList = resourceList;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    /**
     * Describes one resource within the course. When not filled, its strings stay null and
     * resourceId reads as 0.
     */
    public static class CurrentResourceBean {

        public String resourceDesc;
        public int resourceId;
        public String resourceTitle;

        public String getResourceDesc() {
            return resourceDesc;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceTitle() {
            return resourceTitle;
        }

        public void setResourceDesc(String resourceDesc) {
            this.resourceDesc = resourceDesc;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceTitle(String resourceTitle) {
            this.resourceTitle = resourceTitle;
        }
    }

    /**
     * Unlike the StatisticsBean in GoodsCourseEntity, this one also holds expireDate. That value
     * is kept as a String, and this class does no parsing or format check on it.
     */
    public static class GoodsStatisticsBean {

        public boolean buyFlag;
        public int buyNum;
        public String expireDate;

        public int getBuyNum() {
            return buyNum;
        }

        public String getExpireDate() {
            return expireDate;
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

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }
    }
}
