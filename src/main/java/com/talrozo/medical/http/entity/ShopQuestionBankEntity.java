/*
 * Holds one row of a question-bank product list: purchase flag, cover key, enrollment, goods id,
 * name and price, intro, question and unit counts, and sale type, each behind a plain getter and
 * setter. It mirrors ShopExamPagerEntity except that it has unitNum in place of examinationType.
 */
package com.talrozo.medical.http.entity;

/**
 * @Describe 题库列表entity
 */

public class ShopQuestionBankEntity {

    public boolean buyFlag;
    public String coverKey;
    public int enrollment;
    public int goodsId;
    public String goodsName;
    /**
     * Held as a double, unlike the int goodsPrice of ShopQuestionBankDetailEntity, so moving a
     * price from this list row into the detail entity narrows it and loses any fraction.
     */
    public double goodsPrice;
    public String intro;
    public int questionNum;
    public int saleType;
    /**
     * unitNum also appears in the detail entity with the same int type, so it copies across
     * unchanged.
     */
    public int unitNum;

    public String getCoverKey() {
        return coverKey;
    }

    public int getEnrollment() {
        return enrollment;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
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

    public int getUnitNum() {
        return unitNum;
    }

    public boolean isBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(boolean buyFlag) {
        this.buyFlag = buyFlag;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setEnrollment(int enrollment) {
        this.enrollment = enrollment;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }
}
