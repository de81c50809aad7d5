/*
 * Gson-mapped section row holding an id, a name and the question count under it, with plain
 * getters and setters.
 */
package com.talrozo.medical.http.entity;

/**
 * 错题、收藏、笔记本中某一章节下的小节
 */
public class NoteErrorCollectSectionEntity {

    public int sectionId;
    public String sectionName;
    /**
     * Stays 0 when the key is absent, the same value an empty section has.
     */
    public int questionNum;

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
