/*
 * Describes one mock exam in the learning center: id, name, type name, cover key and question
 * count, the user's record for it (score, duration, date) and a statistics object with two expiry
 * dates. Fields are public with getters and setters, except statistics, which has a getter but no
 * setter, as do the fields of its nested class. Nothing is computed, so each value reads back
 * exactly as stored.
 */
package com.talrozo.medical.http.entity;

/**
 * 模考
 */
public class LearnCenterExamEntity {

    /**
     * Null until assigned; getExaminationRecord passes that null through, so code reading
     * userScore must check it first.
     */
    public ExaminationRecordBean examinationRecord;
    public String examinationName;
    public int questionNum;
    public int examinationId;
    public Statistics statistics;
    public String examinationTypeName;
    public String coverKey;

    public String getCoverKey() {
        return coverKey;
    }

    public int getExaminationId() {
        return examinationId;
    }

    public String getExaminationName() {
        return examinationName;
    }

    public ExaminationRecordBean getExaminationRecord() {
        return examinationRecord;
    }

    public String getExaminationTypeName() {
        return examinationTypeName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public Statistics getStatistics() {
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

    public void setExaminationRecord(ExaminationRecordBean examinationRecord) {
        this.examinationRecord = examinationRecord;
    }

    public void setExaminationTypeName(String examinationTypeName) {
        this.examinationTypeName = examinationTypeName;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public static class ExaminationRecordBean {

        public int userScore;
        public int useDuration;
        /**
         * Kept as a raw string; no date format is parsed or checked here.
         */
        public String examDate;

        public String getExamDate() {
            return examDate;
        }

        public int getUseDuration() {
            return useDuration;
        }

        public int getUserScore() {
            return userScore;
        }

        public void setExamDate(String examDate) {
            this.examDate = examDate;
        }

        public void setUseDuration(int useDuration) {
            this.useDuration = useDuration;
        }

        public void setUserScore(int userScore) {
            this.userScore = userScore;
        }
    }

    /**
     * A separate type from LearnCenterCourseEntity.Statistics despite having the same fields, so
     * an instance of one cannot be assigned where the other is expected.
     */
    public static class Statistics {

        public String goodsExpireDate;
        public String expireDate;

        public String getExpireDate() {
            return expireDate;
        }

        public String getGoodsExpireDate() {
            return goodsExpireDate;
        }
    }
}
