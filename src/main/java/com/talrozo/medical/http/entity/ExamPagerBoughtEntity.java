/*
 * Describes one exam paper: id, name, type code, major id and name, and question count. A nested
 * ExaminationRecordBean holds the user's rank, record date, time used and score. The outer object
 * holds a reference to the record, so getExaminationRecord returns null until one is set. Every
 * field is public, with plain getters and setters that do no checking.
 */
package com.talrozo.medical.http.entity;

public class ExamPagerBoughtEntity {

    public int examinationId;
    public String examinationName;
    public ExaminationRecordBean examinationRecord;
    public int examinationType;
    public int majorId;
    public String majorName;
    public int questionNum;

    /**
     * Static nested class of result figures; its four values are stored as given and none is
     * computed here.
     */
    public static class ExaminationRecordBean {
        public int rankNum;
        /**
         * Date kept as text; nothing here parses it or checks its format.
         */
        public String recordDate;
        /**
         * Plain int whose unit is not fixed by this code, so callers must agree on it.
         */
        public int useDuration;
        public int userScore;

        public int getRankNum() {
            return rankNum;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public int getUseDuration() {
            return useDuration;
        }

        public int getUserScore() {
            return userScore;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setUseDuration(int useDuration) {
            this.useDuration = useDuration;
        }

        public void setUserScore(int userScore) {
            this.userScore = userScore;
        }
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

    public int getExaminationType() {
        return examinationType;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getQuestionNum() {
        return questionNum;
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

    public void setExaminationType(int examinationType) {
        this.examinationType = examinationType;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
