/*
 * Describes one redeemed exchange: cover URL, exchange code and time, expiry date, major name, and
 * the linked goods' id, name, price and type. Three flags record whether the goods have ended,
 * been deleted or been published. Every field is public with a plain getter and setter, and dates
 * and times stay as strings with no parsing. The flags are stored independently, so any
 * combination can be present and callers decide how to read it.
 */
package com.talrozo.medical.http.entity;

public class ExchangeRecordEntity {
    public String coverUrl;
    /**
     * Each boolean flag here defaults to false and is read through an is-prefixed getter.
     */
    public boolean endGoodsFlag;
    public String exchangeCode;
    public String exchangeTime;
    /**
     * Text as received; comparing it with the current date is left to callers.
     */
    public String expireDate;
    public boolean goodsDeletedFlag;
    public int goodsId;
    public String goodsName;
    /**
     * Held as a double, so decimal prices carry floating-point rounding.
     */
    public double goodsPrice;
    public boolean goodsPublishFlag;
    public int goodsType;
    public String majorName;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getExpireDate() {
        return expireDate;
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

    public int getGoodsType() {
        return goodsType;
    }

    public String getMajorName() {
        return majorName;
    }

    public boolean isEndGoodsFlag() {
        return endGoodsFlag;
    }

    public boolean isGoodsDeletedFlag() {
        return goodsDeletedFlag;
    }

    public boolean isGoodsPublishFlag() {
        return goodsPublishFlag;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEndGoodsFlag(boolean endGoodsFlag) {
        this.endGoodsFlag = endGoodsFlag;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setGoodsDeletedFlag(boolean goodsDeletedFlag) {
        this.goodsDeletedFlag = goodsDeletedFlag;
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

    public void setGoodsPublishFlag(boolean goodsPublishFlag) {
        this.goodsPublishFlag = goodsPublishFlag;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
