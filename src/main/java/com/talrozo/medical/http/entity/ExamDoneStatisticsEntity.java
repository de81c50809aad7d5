/*
 * Summarises a user's exam practice: a goods advert, a count of consecutive learning days, the
 * last section studied, today's question count and right rate, and a total question count. Two
 * nested static classes hold the advert and last-section details, and the outer object keeps one
 * reference to each, null until filled. All fields are public, and accessors read and write them
 * without checks. The rate is stored as given rather than computed from the counts.
 */
package com.talrozo.medical.http.entity;

public class ExamDoneStatisticsEntity {
    public GoodsAdvertBean goodsAdvert;
    public int keepLearnDay;
    public LastSectionBean lastSection;
    public int todayQuestionNum;
    /**
     * A double supplied from outside; no code here derives it from todayQuestionNum, so the two
     * are not checked against each other.
     */
    public double todayRightRate;
    public int totalQuestionNum;

    /**
     * Goods shown as an advert: cover key, id, name, a price as a double and an int type code,
     * each with accessors that pass values through.
     */
    public static class GoodsAdvertBean {
        public String coverKey;
        public int goodsId;
        public String goodsName;
        /**
         * Held as a double, so a price such as 19.9 is stored with binary floating-point rounding
         * rather than exactly.
         */
        public double goodsPrice;
        public int goodsType;

        public String getCoverKey() {
            return coverKey;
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

        public void setCoverKey(String coverKey) {
            this.coverKey = coverKey;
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

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }
    }

    /**
     * Describes the last studied section: data id, name and parent name, major name, question
     * count and the user's position within it.
     */
    public static class LastSectionBean {
        public int dataId;
        public String dataName;
        public String dataParentName;
        public String majorName;
        public int questionNum;
        /**
         * An int that starts at 0, so an unset position reads the same as position 0.
         */
        public int userPosition;

        public int getDataId() {
            return dataId;
        }

        public String getDataName() {
            return dataName;
        }

        public String getDataParentName() {
            return dataParentName;
        }

        public String getMajorName() {
            return majorName;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public int getUserPosition() {
            return userPosition;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public void setDataParentName(String dataParentName) {
            this.dataParentName = dataParentName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public void setUserPosition(int userPosition) {
            this.userPosition = userPosition;
        }
    }

    public GoodsAdvertBean getGoodsAdvert() {
        return goodsAdvert;
    }

    public int getKeepLearnDay() {
        return keepLearnDay;
    }

    public LastSectionBean getLastSection() {
        return lastSection;
    }

    public int getTodayQuestionNum() {
        return todayQuestionNum;
    }

    public double getTodayRightRate() {
        return todayRightRate;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setKeepLearnDay(int keepLearnDay) {
        this.keepLearnDay = keepLearnDay;
    }

    public void setLastSection(LastSectionBean lastSection) {
        this.lastSection = lastSection;
    }

    public void setTodayQuestionNum(int todayQuestionNum) {
        this.todayQuestionNum = todayQuestionNum;
    }

    public void setTodayRightRate(double todayRightRate) {
        this.todayRightRate = todayRightRate;
    }

    public void setTotalQuestionNum(int totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }
}
