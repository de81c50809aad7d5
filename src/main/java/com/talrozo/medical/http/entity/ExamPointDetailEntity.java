/*
 * Holds the detail of one exam point: chapter id and name, a content string, the id and name of
 * the goods it belongs to, a sale type code, and an update time as text. A nested StatisticsBean
 * carries a buy flag and a buy count. The outer object references that bean, which stays null
 * until set. All fields are public and each accessor passes its value straight through.
 */
package com.talrozo.medical.http.entity;

public class ExamPointDetailEntity {
    public int chapterId;
    public String chapterName;
    /**
     * Stored as one String with no processing here.
     */
    public String content;
    public int goodsId;
    public String goodsName;
    public int saleType;
    public StatisticsBean statistics;
    public String updateTime;

    /**
     * Distinct from CourseResourceEntity.StatisticsBean despite the same simple name; each is
     * reached through its own outer class.
     */
    public static class StatisticsBean {
        /**
         * Read through isBuyFlag and held apart from buyNum; nothing ties a true flag to a nonzero
         * count.
         */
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

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContent() {
        return content;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getSaleType() {
        return saleType;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
