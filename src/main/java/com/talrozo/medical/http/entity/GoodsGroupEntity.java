/*
 * Holds one meal entry in a goods listing: id, name, price, type, cover key, outline year, sale
 * type, a list of course-type strings, a teacher list, and two nested records for content counts
 * and purchase state. Fields are public with plain accessors. Unlike the detail form, it carries
 * no course or exam lists, only the counts in MealStatisticsBean.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class GoodsGroupEntity {

    public String coverKey;
    public int mealId;
    public String mealName;
    public double mealPrice;
    public MealStatisticsBean mealStatistics;
    public String mealTypeName;
    /**
     * A plain int that reads 0 when unset.
     */
    public int outlineYear;
    public int saleType;
    public GoodsStatisticsBean goodsStatistics;
    /**
     * Both lists have getters but no setters in this class, so code that fills them assigns the
     * public fields directly. Each getter returns the stored reference, which is null until
     * assigned.
     */
    public List<String> courseTypeList;
    public List<TeacherEntity> teacherList;

    public List<String> getCourseTypeList() {
        return courseTypeList;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public GoodsStatisticsBean getGoodsStatistics() {
        return goodsStatistics;
    }

    public int getMealId() {
        return mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public double getMealPrice() {
        return mealPrice;
    }

    public MealStatisticsBean getMealStatistics() {
        return mealStatistics;
    }

    public String getMealTypeName() {
        return mealTypeName;
    }

    public int getOutlineYear() {
        return outlineYear;
    }

    public int getSaleType() {
        return saleType;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public void setCourseTypeList(List<String> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setGoodsStatistics(GoodsStatisticsBean goodsStatistics) {
        this.goodsStatistics = goodsStatistics;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setMealPrice(double mealPrice) {
        this.mealPrice = mealPrice;
    }

    public void setMealStatistics(MealStatisticsBean mealStatistics) {
        this.mealStatistics = mealStatistics;
    }

    public void setMealTypeName(String mealTypeName) {
        this.mealTypeName = mealTypeName;
    }

    public void setOutlineYear(int outlineYear) {
        this.outlineYear = outlineYear;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    /**
     * Has the same fields as GoodsGroupDetailEntity.MealStatisticsBean but is a distinct type, so
     * a value cannot be passed from one to the other without copying each count.
     */
    public static class MealStatisticsBean {

        public int courseNum;
        public int examinationNum;
        public int questionNum;
        public int resourceNum;

        public int getCourseNum() {
            return courseNum;
        }

        public int getExaminationNum() {
            return examinationNum;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public int getResourceNum() {
            return resourceNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public void setExaminationNum(int examinationNum) {
            this.examinationNum = examinationNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public void setResourceNum(int resourceNum) {
            this.resourceNum = resourceNum;
        }
    }

    /**
     * Holds only buyFlag and buyNum. An unset flag reads false and an unset count reads 0, so a
     * record that was never filled looks like one that was never bought.
     */
    public static class GoodsStatisticsBean {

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
