/*
 * Holds one exam chapter's id and name, the last exam position and last section id, and its
 * question and section counts. Each is a public field with a matching getter and setter that copy
 * values through. Int fields default to 0 and chapterName to null when not set.
 */
package com.talrozo.medical.http.entity;

public class ExamChapterEntity {
    public int chapterId;
    public String chapterName;
    /**
     * Stored separately from lastSectionId; nothing here keeps the two consistent with each other.
     */
    public int lastExamPosition;
    public int lastSectionId;
    public int questionNum;
    public int sectionNum;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getLastExamPosition() {
        return lastExamPosition;
    }

    public int getLastSectionId() {
        return lastSectionId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setLastExamPosition(int lastExamPosition) {
        this.lastExamPosition = lastExamPosition;
    }

    public void setLastSectionId(int lastSectionId) {
        this.lastSectionId = lastSectionId;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }
}
