/*
 * Describes one package in the learning center: id, name, type name, cover key, outline year, sale
 * type and its teachers, plus two nested blocks. MealStatisticsBean counts what the package
 * contains (courses, exams, resources, questions), while GoodsStatisticsBean holds purchase data
 * (a buy count, a bought flag and two expiry dates). All fields are public with getters and
 * setters and no derived values, so an unset int reads 0, an unset flag false and an unset object
 * or list null.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * Describe:套餐
 */
public class LearnCenterGroupEntity {

    public int outlineYear;
    public String coverKey;
    public int mealId;
    public MealStatisticsBean mealStatistics;
    public GoodsStatisticsBean goodsStatistics;
    public String mealName;
    /**
     * Holds a list of TeacherEntity items, unlike the course entity, which carries a single
     * teacher; null when unassigned.
     */
    public List<TeacherEntity> teacherList;
    public String mealTypeName;
    /**
     * An int code whose meaning is not defined in this class; it is stored and returned unchanged.
     */
    public int saleType;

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

    public void setTeacherList(List<TeacherEntity> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Four independent counts, none computed from the others, so courseNum 3 with resourceNum 20
     * is kept exactly as given.
     */
    public static class MealStatisticsBean {

        public int examinationNum;
        public int resourceNum;
        public int courseNum;
        public int questionNum;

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
     * Unlike the Statistics classes in the course and exam entities, this one has a setter for
     * every field, and its boolean getter is named isBuyFlag.
     */
    public static class GoodsStatisticsBean {

        public int buyNum;
        public String goodsExpireDate;
        public String expireDate;
        /**
         * An unassigned flag reads false, the same as an explicit false, so the two cannot be told
         * apart.
         */
        public boolean buyFlag;

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getGoodsExpireDate() {
            return goodsExpireDate;
        }

        public boolean isBuyFlag() {
            return buyFlag;
        }

        public void setBuyFlag(boolean buyFlag) {
            this.buyFlag = buyFlag;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setGoodsExpireDate(String goodsExpireDate) {
            this.goodsExpireDate = goodsExpireDate;
        }
    }
}
