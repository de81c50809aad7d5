/*
 * Holds one mock-exam attempt: record id, subject name, creation time, the user's score, the
 * exam's score and a pass flag.
 */
package com.talrozo.medical.http.entity;

/**
 * 模考记录
 */
public class MockExamRecordEntity {

    public int examinationScore;
    public String subjectName;
    /**
     * Stored as given rather than derived from the two scores, so a record with userScore 58 and
     * examinationScore 100 keeps whatever passFlag was set.
     */
    public boolean passFlag;
    /**
     * Kept as text; no time format is parsed or checked in this class.
     */
    public String createTime;
    public int userScore;
    public int recordId;

    public String getCreateTime() {
        return createTime;
    }

    public int getExaminationScore() {
        return examinationScore;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getUserScore() {
        return userScore;
    }

    public boolean isPassFlag() {
        return passFlag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExaminationScore(int examinationScore) {
        this.examinationScore = examinationScore;
    }

    public void setPassFlag(boolean passFlag) {
        this.passFlag = passFlag;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }
}
