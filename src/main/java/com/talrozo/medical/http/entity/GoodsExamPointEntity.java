/*
 * Holds one chapter of exam points: chapter id, name and number, plus a list of point entries.
 * Each point entry carries a goods id, name, outline year and its own purchase statistics, so the
 * data nests three levels deep: chapter, then point list, then statistics. Every level uses public
 * fields with plain accessors.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class GoodsExamPointEntity {

    public int chapterId;
    public String chapterName;
    public int chapterNum;
    /**
     * Null until set, and the getter hands back the stored list itself. Iterating it without a
     * null check fails when no list was assigned.
     */
    public List<PointListBean> pointList;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    public static class PointListBean {

        public int goodsId;
        public String goodsName;
        public int outlineYear;
        public StatisticsBean statistics;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getOutlineYear() {
            return outlineYear;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setOutlineYear(int outlineYear) {
            this.outlineYear = outlineYear;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }

        /**
         * Its full name is GoodsExamPointEntity.PointListBean.StatisticsBean. Because both levels
         * are static, it can be created without any enclosing instance.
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
}
