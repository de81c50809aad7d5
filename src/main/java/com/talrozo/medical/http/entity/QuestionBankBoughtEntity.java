/*
 * Describes one question bank the user has bought: library id and name, its major id and name,
 * unit and question counts, and a last unit id plus a last exam position.
 */
package com.talrozo.medical.http.entity;

/**
 * Describe:已购买的题库
 */
public class QuestionBankBoughtEntity {

    public String majorName;
    public int questionNum;
    /**
     * Read together with lastExamPosition; both default to 0 when unset, so a 0 here does not by
     * itself show whether a unit was saved.
     */
    public int lastUnitId;
    public int lastExamPosition;
    public String libraryName;
    public int libraryId;
    public int majorId;
    public int unitNum;

    public int getLastExamPosition() {
        return lastExamPosition;
    }

    public int getLastUnitId() {
        return lastUnitId;
    }

    public int getLibraryId() {
        return libraryId;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public int getMajorId() {
        return majorId;
    }

    public void setLastExamPosition(int lastExamPosition) {
        this.lastExamPosition = lastExamPosition;
    }

    public void setLastUnitId(int lastUnitId) {
        this.lastUnitId = lastUnitId;
    }

    public void setLibraryId(int libraryId) {
        this.libraryId = libraryId;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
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

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }
}
