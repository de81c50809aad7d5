/*
 * Holds an exam paper's settings together with its questions, and keeps each question's answer
 * state in progress on the question objects themselves. The outer class carries paper-level
 * numbers such as duration, total and pass scores, question counts and a record id. QuestionVO
 * carries one question, its options and statistics, and can nest further QuestionVO children in
 * its own list. The answer helpers on QuestionVO treat yourAnswer and excludeAnswer as plain
 * strings of concatenated option names and test membership by substring search, so option names
 * work best as distinct single tokens such as letters. Every field is public, so the getters and
 * setters are optional access paths rather than the only way state changes.
 */
package com.talrozo.medical.http.entity;

import android.text.TextUtils;

import app.common.core.util.AnswerUtils;

import java.util.List;

public class RemoteQuestionListEntity {

    public int examDuration;
    public int examinationScore;
    public int passConditionScore;
    public int questionNum;
    public long recordId;
    public int userPosition;
    public List<QuestionVO> questionVOList;
    /**
     * tryOutQuestionNum and tryRemindNote have getters but no setters, so they are filled or
     * changed only through the public fields.
     */
    public int tryOutQuestionNum;
    public String tryRemindNote;

    public int getExamDuration() {
        return examDuration;
    }

    public int getExaminationScore() {
        return examinationScore;
    }

    public int getPassConditionScore() {
        return passConditionScore;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public List<QuestionVO> getQuestionVOList() {
        return questionVOList;
    }

    public long getRecordId() {
        return recordId;
    }

    public int getTryOutQuestionNum() {
        return tryOutQuestionNum;
    }

    public String getTryRemindNote() {
        return tryRemindNote;
    }

    public int getUserPosition() {
        return userPosition;
    }

    public void setExamDuration(int examDuration) {
        this.examDuration = examDuration;
    }

    public void setExaminationScore(int examinationScore) {
        this.examinationScore = examinationScore;
    }

    public void setPassConditionScore(int passConditionScore) {
        this.passConditionScore = passConditionScore;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionVOList(List<QuestionVO> questionVOList) {
        this.questionVOList = questionVOList;
    }

    /**
     * The int argument widens to the long recordId field, so ids outside int range can only be
     * written to the field directly.
     */
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setUserPosition(int userPosition) {
        this.userPosition = userPosition;
    }

    /**
     * One question. Its questionVOList holds child questions of the same type, and the parentId,
     * parentTitle and position fields let a child point back to its group. Nothing in this class
     * fills or checks those links, so whoever builds the tree must keep them consistent.
     */
    public static final class QuestionVO {

        /**
         * Option names the user has ruled out, kept as one concatenated string; it stays null
         * until the first addExcludeAnswer or a direct assignment.
         */
        public String excludeAnswer;
        public String noteContent;
        public long parentId;
        public String parentTitle;
        public int point;
        public long questionId;
        public String questionTitle;
        public int questionType;
        public List<QuestionVO> questionVOList;
        public String resolution;
        public int rightNum;
        public double rightRate;
        public int totalCount;
        public String userHistoryAnswer;
        public int wrongNum;
        /**
         * Options the user has picked, concatenated into one string, for example "AC" for options
         * A and C; null means nothing has been picked yet.
         */
        public String yourAnswer;
        public boolean collectFlag;
        public boolean isRight;
        public boolean isDone;
        /**
         * Each entry pairs an option name with a rightFlag; nothing in this class links these
         * entries to the strings in yourAnswer or excludeAnswer.
         */
        public List<QuestionOptionVO> optionList;
        public boolean isClickDone;//标记是否选过答案
        public boolean singleFlag;// true 单选 false 多选
        public int childPosition;//所属子集下标
        public int childTotalCount;//所属子集总数
        public int parentPosition;//所属父集下标

        /**
         * 添加排除项
         */
        public void addExcludeAnswer(String excludeAnswer) {
            // The first excluded value is stored as given. Later calls skip any value already
            // found as a substring, so excluding "B" twice leaves "AB" unchanged instead of making
            // "ABB".
            if (this.excludeAnswer == null) {
                this.excludeAnswer = excludeAnswer;
            } else {
                if (this.excludeAnswer.contains(excludeAnswer)) {
                    return;
                } else {
                    // Appends in call order without sorting, so excluding "C" then "A" yields
                    // "CA". The later membership checks use contains, so the order does not affect
                    // them.
                    this.excludeAnswer = new StringBuffer().append(this.excludeAnswer)
                            .append(excludeAnswer)
                            .toString();
                }
            }
        }

        /**
         * 添加选中项
         */
        public void addYourAnswer(String yourAnswer) {
            // The first pick is stored as given and does not pass through AnswerUtils.normalize.
            // Only later picks are appended and then normalized, so an answer with a single pick
            // keeps exactly the caller's form.
            if (this.yourAnswer == null) {
                this.yourAnswer = yourAnswer;
            } else {
                // Unlike addExcludeAnswer, this has no duplicate check. Picking "A" again makes
                // "AA" before normalize sees it, so any de-duplication or ordering depends
                // entirely on AnswerUtils.normalize.
                this.yourAnswer += yourAnswer;
                this.yourAnswer = AnswerUtils.normalize(this.yourAnswer);
            }
        }

        public int getChildPosition() {
            return childPosition;
        }

        public int getChildTotalCount() {
            return childTotalCount;
        }

        public String getExcludeAnswer() {
            return excludeAnswer;
        }

        public String getNoteContent() {
            return noteContent;
        }

        public List<QuestionOptionVO> getOptionList() {
            return optionList;
        }

        public long getParentId() {
            return parentId;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public String getParentTitle() {
            return parentTitle;
        }

        public int getPoint() {
            return point;
        }

        public long getQuestionId() {
            return questionId;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public int getQuestionType() {
            return questionType;
        }

        public List<QuestionVO> getQuestionVOList() {
            return questionVOList;
        }

        public String getResolution() {
            return resolution;
        }

        public int getRightNum() {
            return rightNum;
        }

        public double getRightRate() {
            return rightRate;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getUserHistoryAnswer() {
            return userHistoryAnswer;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public String getYourAnswer() {
            return yourAnswer;
        }

        public boolean isClickDone() {
            return isClickDone;
        }

        public boolean isCollectFlag() {
            return collectFlag;
        }

        public boolean isDone() {
            return isDone;
        }

        public boolean isInExcludeAnswer(String answer) {
            // An empty answer is rejected first because String.contains("") is true for any
            // string, which would report an empty name as excluded.
            if (excludeAnswer == null || TextUtils.isEmpty(answer)) {
                return false;
            }
            // This is a substring test. With excludeAnswer "AC", both "C" and "AC" return true,
            // while "CA" returns false.
            return excludeAnswer.contains(answer);
        }

        public boolean isInYouAnswer(String answer) {
            if (yourAnswer == null || TextUtils.isEmpty(answer)) {
                return false;
            }
            // Uses the same substring rule as isInExcludeAnswer. With yourAnswer "ABD", "B" and
            // "BD" are true but "DB" is false.
            return yourAnswer.contains(answer);
        }

        public boolean isRight() {
            return isRight;
        }

        public boolean isSingleFlag() {
            return singleFlag;
        }

        public void removeExcludeAnswer(String answer) {
            if (excludeAnswer == null) {
                return;
            }
            // Removes every literal occurrence, so removing "A" from "ABA" gives "B". answer must
            // be non-null, because String.replace throws NullPointerException for a null target.
            // Removing the last entry leaves "" rather than null.
            excludeAnswer = excludeAnswer.replace(answer, "");
        }

        public void removeYourAnswer(String answer) {
            if (yourAnswer != null) {
                // replaceAll reads answer as a regular expression. Plain letters act like a
                // literal removal, but characters such as "." or "[" carry regex meaning. Removing
                // "B" from "ABD" leaves "AD". Removing the last pick leaves "" rather than null,
                // so the next addYourAnswer takes the append-and-normalize branch.
                yourAnswer = yourAnswer.replaceAll(answer, "");
            }
        }

        public void setChildPosition(int childPosition) {
            this.childPosition = childPosition;
        }

        public void setChildTotalCount(int childTotalCount) {
            this.childTotalCount = childTotalCount;
        }

        public void setClickDone(boolean clickDone) {
            isClickDone = clickDone;
        }

        public void setCollectFlag(boolean collectFlag) {
            this.collectFlag = collectFlag;
        }

        public void setDone(boolean done) {
            isDone = done;
        }

        public void setNoteContent(String noteContent) {
            this.noteContent = noteContent;
        }

        public void setOptionList(List<QuestionOptionVO> optionList) {
            this.optionList = optionList;
        }

        /**
         * The int argument widens to the long parentId field; larger ids must be assigned to the
         * field directly.
         */
        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public void setParentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        /**
         * The int argument widens to the long questionId field; larger ids must be assigned to the
         * field directly.
         */
        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setQuestionVOList(List<QuestionVO> questionVOList) {
            this.questionVOList = questionVOList;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setRight(boolean right) {
            isRight = right;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public void setRightRate(double rightRate) {
            this.rightRate = rightRate;
        }

        public void setSingleFlag(boolean singleFlag) {
            this.singleFlag = singleFlag;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUserHistoryAnswer(String userHistoryAnswer) {
            this.userHistoryAnswer = userHistoryAnswer;
        }

        public void setWrongNum(int wrongNum) {
            this.wrongNum = wrongNum;
        }

        public void setYourAnswer(String yourAnswer) {
            this.yourAnswer = yourAnswer;
        }

        /**
         * One answer option, holding its name and a rightFlag, with a plain getter and setter for
         * each.
         */
        public static final class QuestionOptionVO {

            public String optionName;
            public boolean rightFlag;

            public String getOptionName() {
                return optionName;
            }

            public boolean isRightFlag() {
                return rightFlag;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public void setRightFlag(boolean rightFlag) {
                this.rightFlag = rightFlag;
            }
        }
    }
}
