/*
 * Holds random-exam counters for a user: today's count, the total count, a limit and a user level
 * type code, as plain ints with getters and setters.
 */
package com.talrozo.medical.http.entity;

/**
 * Describe:随机考试统计
 */
public class MockExamStatisticsEntity {

    /**
     * Kept independently of todayRandomExamNum; this class derives no remaining count, so a limit
     * of 5 with 3 taken today is simply two stored ints.
     */
    public int randomLimitNum;
    public int totalRandomExamNum;
    public int userLevelType;
    public int todayRandomExamNum;

    public int getRandomLimitNum() {
        return randomLimitNum;
    }

    public int getTodayRandomExamNum() {
        return todayRandomExamNum;
    }

    public int getTotalRandomExamNum() {
        return totalRandomExamNum;
    }

    public int getUserLevelType() {
        return userLevelType;
    }

    public void setRandomLimitNum(int randomLimitNum) {
        this.randomLimitNum = randomLimitNum;
    }

    public void setTodayRandomExamNum(int todayRandomExamNum) {
        this.todayRandomExamNum = todayRandomExamNum;
    }

    public void setTotalRandomExamNum(int totalRandomExamNum) {
        this.totalRandomExamNum = totalRandomExamNum;
    }

    public void setUserLevelType(int userLevelType) {
        this.userLevelType = userLevelType;
    }
}
