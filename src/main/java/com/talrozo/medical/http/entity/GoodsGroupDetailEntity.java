/*
 * Holds the detail of one meal offer, which groups courses, exams and teachers. It stores
 * identity, name, price, type, cover, description, intro, sale type and two statistics records.
 * The contained lists reuse GoodsCourseEntity, GoodsExamEntity and TeacherEntity. mealStatistics
 * holds content counts and goodsStatistics holds purchase state; both are static nested classes,
 * read and written like every other field through pass-through accessors.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class GoodsGroupDetailEntity {

    public String coverKey;
    public String description;
    public String intro;
    public int mealId;
    public String mealName;
    /**
     * A double that reads 0.0 when unset. Nothing here sums the prices of the contained courses or
     * exams into it.
     */
    public double mealPrice;
    public MealStatisticsBean mealStatistics;
    public String mealTypeName;
    public int saleType;
    public GoodsStatisticsBean goodsStatistics;
    /**
     * All three lists start null. Setters keep the caller's reference and getters return it, so
     * edits made through a returned list show up in this entity.
     */
    public List<GoodsCourseEntity> courseList;
    public List<GoodsExamEntity> examinationList;
    public List<TeacherEntity> teacherList;

    public List<GoodsCourseEntity> getCourseList() {
        return courseList;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public String getDescription() {
        return description;
    }

    public List<GoodsExamEntity> getExaminationList() {
        return examinationList;
    }

    public GoodsStatisticsBean getGoodsStatistics() {
        return goodsStatistics;
    }

    public String getIntro() {
        return intro;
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

    public int getSaleType() {
        return saleType;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public void setCourseList(List<GoodsCourseEntity> courseList) {
        this.courseList = courseList;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExaminationList(List<GoodsExamEntity> examinationList) {
        this.examinationList = examinationList;
    }

    public void setGoodsStatistics(GoodsStatisticsBean goodsStatistics) {
        this.goodsStatistics = goodsStatistics;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setTeacherList(List<TeacherEntity> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * The four counts are stored as given, not computed from courseList or examinationList, so
     * they can differ from those lists' sizes. For example, courseNum may be 3 while courseList
     * holds 2 entries.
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
     * Adds expireDate to the purchase flag and count. The same-named class in GoodsGroupEntity has
     * no such field and is a different type.
     */
    public static class GoodsStatisticsBean {

        public boolean buyFlag;
        public int buyNum;
        /**
         * Kept as a String, with no parsing or format check in this class.
         */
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
