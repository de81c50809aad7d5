/*
 * Holds one exam section's id and name, its finished, total and wrong question counts, and whether
 * and where the last exam stopped. Fields are public, with getters and setters that pass values
 * through. The counts are stored separately, and nothing here checks that finished or wrong counts
 * stay within questionNum.
 */
package com.talrozo.medical.http.entity;

public class ExamSectionEntity {
    public int finishedQuestionNum;
    /**
     * Read through isLastExamFlag; it is false by default and stored independently of
     * lastExamPosition.
     */
    public boolean lastExamFlag;
    public int lastExamPosition;
    public int questionNum;
    public int sectionId;
    public String sectionName;
    public int wrongQuestionNum;

    public int getFinishedQuestionNum() {
        return finishedQuestionNum;
    }

    public int getLastExamPosition() {
        return lastExamPosition;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getWrongQuestionNum() {
        return wrongQuestionNum;
    }

    public boolean isLastExamFlag() {
        return lastExamFlag;
    }

    public void setLastExamFlag(boolean lastExamFlag) {
        this.lastExamFlag = lastExamFlag;
    }

    public void setLastExamPosition(int lastExamPosition) {
        this.lastExamPosition = lastExamPosition;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setWrongQuestionNum(int wrongQuestionNum) {
        this.wrongQuestionNum = wrongQuestionNum;
    }
}
