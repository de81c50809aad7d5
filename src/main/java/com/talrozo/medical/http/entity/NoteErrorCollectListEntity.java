/*
 * Holds two lists: chapters as ExamChapterEntity items and exams as ExaminationListBean items,
 * each exam with an id, a name and a question count. Both lists are returned by reference, are
 * null until set and are filled independently, so one can be empty while the other has items.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * 笔记-错题-收藏 列表
 */
public class NoteErrorCollectListEntity {

    public List<ExamChapterEntity> chapterList;
    public List<ExaminationListBean> examinationList;

    public List<ExamChapterEntity> getChapterList() {
        return chapterList;
    }

    public List<ExaminationListBean> getExaminationList() {
        return examinationList;
    }

    public void setChapterList(List<ExamChapterEntity> chapterList) {
        this.chapterList = chapterList;
    }

    public void setExaminationList(List<ExaminationListBean> examinationList) {
        this.examinationList = examinationList;
    }

    /**
     * Describes a question library with an id, a name, a question count and a unit count; being
     * static, it can be built without an outer instance.
     */
    public static class LibraryListBean {

        public int libraryId;
        public String libraryName;
        public int questionNum;
        public int unitNum;

        public int getLibraryId() {
            return libraryId;
        }

        public String getLibraryName() {
            return libraryName;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public void setLibraryId(int libraryId) {
            this.libraryId = libraryId;
        }

        public void setLibraryName(String libraryName) {
            this.libraryName = libraryName;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }
    }

    /**
     * A lighter exam entry than LearnCenterExamEntity: only id, name and question count, with no
     * record or statistics.
     */
    public static class ExaminationListBean {

        /**
         * Reads 0 when unset, which cannot be told apart from an exam with zero questions.
         */
        public int questionNum;
        public int examinationId;
        public String examinationName;

        public int getExaminationId() {
            return examinationId;
        }

        public String getExaminationName() {
            return examinationName;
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

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }
}
