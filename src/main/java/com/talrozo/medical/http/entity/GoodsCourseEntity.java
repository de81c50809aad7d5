/*
 * Holds one course entry in a goods listing: id, name, type, cover key, price, outline year,
 * resource count, sale type, purchase statistics and teacher. Fields are public, with pass-through
 * accessors and no validation. The nested StatisticsBean keeps only a purchase flag and a purchase
 * count.
 */
package com.talrozo.medical.http.entity;

public class GoodsCourseEntity {

    public int courseId;
    public String courseName;
    public String courseTypeName;
    public String coverKey;
    /**
     * A double price that reads 0.0 when unset, and this class cannot tell that apart from a real
     * price of zero.
     */
    public double goodsPrice;
    public int outlineYear;
    /**
     * A stored count only. Nothing here checks it against an actual list of resources, and any
     * int, including a negative one, is accepted as given.
     */
    public int resourceNum;
    public int saleType;
    public StatisticsBean statistics;
    public TeacherEntity teacher;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getOutlineYear() {
        return outlineYear;
    }

    public int getResourceNum() {
        return resourceNum;
    }

    public int getSaleType() {
        return saleType;
    }

    public StatisticsBean getStatistics() {
        return statistics;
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

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOutlineYear(int outlineYear) {
        this.outlineYear = outlineYear;
    }

    public void setResourceNum(int resourceNum) {
        this.resourceNum = resourceNum;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    /**
     * Named like the statistics classes in other entities but a separate type, so instances cannot
     * be assigned across them. It has no expireDate field.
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
}
