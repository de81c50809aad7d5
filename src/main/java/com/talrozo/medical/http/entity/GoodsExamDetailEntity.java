/*
 * Holds the detail of one exam offer: exam id, name and type, cover key, price, description and
 * intro, question count, sale type, and a statistics record. Every field is public with a plain
 * getter and setter. The nested StatisticsBean holds a purchase flag, a purchase count and an
 * expiry text.
 */
package com.talrozo.medical.http.entity;

public class GoodsExamDetailEntity {

    public String coverKey;
    public String description;
    /**
     * Reads 0 when not filled, the same as an explicit 0.
     */
    public int examinationId;
    public String examinationName;
    public String examinationTypeName;
    public double goodsPrice;
    public String intro;
    /**
     * Stored as given rather than derived from any list of questions, and an unset value reads as
     * 0.
     */
    public int questionNum;
    public int saleType;
    /**
     * Null until set, so a chained call like getStatistics().getExpireDate() throws
     * NullPointerException when no statistics were assigned.
     */
    public StatisticsBean statistics;

    public String getCoverKey() {
        return coverKey;
    }

    public String getDescription() {
        return description;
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

    public String getIntro() {
        return intro;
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

    public void setDescription(String description) {
        this.description = description;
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

    public void setIntro(String intro) {
        this.intro = intro;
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

    public static class StatisticsBean {

        public boolean buyFlag;
        public int buyNum;
        /**
         * Kept as text with no date parsing in this class, so comparing or formatting expiries
         * needs a separate conversion step.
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
