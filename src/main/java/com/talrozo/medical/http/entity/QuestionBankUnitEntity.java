/*
 * Describes one unit of a question bank: id, name, question count, wrong-question count, the last
 * exam position and a last-exam flag.
 */
package com.talrozo.medical.http.entity;

/**
 * Describe:题库单元
 */
public class QuestionBankUnitEntity {

    /**
     * Defaults to false; each unit carries its own flag, and nothing here keeps it set on just one
     * unit of a list.
     */
    public boolean lastExamFlag;
    /**
     * Not checked against wrongQuestionNum; both are read back exactly as set, for example 40 and
     * 7.
     */
    public int questionNum;
    public int unitId;
    public int lastExamPosition;
    public String unitName;
    public int wrongQuestionNum;

    public int getLastExamPosition() {
        return lastExamPosition;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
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

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setWrongQuestionNum(int wrongQuestionNum) {
        this.wrongQuestionNum = wrongQuestionNum;
    }
}
