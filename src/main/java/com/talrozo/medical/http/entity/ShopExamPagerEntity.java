/*
 * Holds one row of an exam-paper product list: purchase flag, cover key, enrollment, exam type,
 * goods id, name and double price, intro, question count and sale type, each behind a plain getter
 * and setter. It carries the subset of ShopExamPagerDetailEntity's fields, without description,
 * major, subject or teacher data.
 */
package com.talrozo.medical.http.entity;

/**
 * @Describe 模拟考试列表entity
 */

public class ShopExamPagerEntity {

    public boolean buyFlag;
    public String coverKey;
    public int enrollment;
    public int examinationType;
    public int goodsId;
    public String goodsName;
    /**
     * This is the same double type as the detail entity's goodsPrice, so values copy across
     * without conversion.
     */
    public double goodsPrice;
    public String intro;
    public int questionNum;
    public int saleType;

    public String getCoverKey() {
        return coverKey;
    }

    public int getEnrollment() {
        return enrollment;
    }

    public int getExaminationType() {
        return examinationType;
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

    public void setExaminationType(int examinationType) {
        this.examinationType = examinationType;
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
}
