/*
 * Holds one exam entry in a goods listing. It has the same exam identity, price, question count
 * and sale type as the detail form, but no description, and adds a list of course-type strings.
 * Fields are public and the accessors pass them through. The nested StatisticsBean has only a
 * purchase flag and count.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class GoodsExamEntity {

    public String coverKey;
    public int examinationId;
    public String examinationName;
    public String examinationTypeName;
    /**
     * A double that reads 0.0 when unset.
     */
    public double goodsPrice;
    public int questionNum;
    public int saleType;
    public StatisticsBean statistics;
    /**
     * This class declares a getter but no setter for the list, so code that fills it assigns the
     * public field. The getter returns that same list reference, not a copy, and null until
     * assigned.
     */
    public List<String> courseTypeList;

    public List<String> getCourseTypeList() {
        return courseTypeList;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public int getExaminationId() {
        return examinationId;
    }

    public String getExaminationName() {
        return examinationName;
    }

    public String getExaminationTypeName() {
        return examinationTypeName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getSaleType() {
        return saleType;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setExaminationId(int examinationId) {
        this.examinationId = examinationId;
    }

    public void setExaminationName(String examinationName) {
        this.examinationName = examinationName;
    }

    public void setExaminationTypeName(String examinationTypeName) {
        this.examinationTypeName = examinationTypeName;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * A separate type from GoodsExamDetailEntity.StatisticsBean despite the shared name, and it
     * has no expireDate field.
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
