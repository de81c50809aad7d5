/*
 * Holds one submission of answers: a record id, an optional user position, and a list of
 * per-question results, each with a question id, the user's answer text and a boolean flag. The
 * outer object is built from the id and the list. userPosition stays null until setUserPosition is
 * called. The constructor keeps the caller's list reference, so later changes to that list show up
 * here.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * class: 提交答案接口的实体类
 */
public class SubmitQuestionResultEntity {

  public long    recordId;
  /**
   * Boxed Integer, so it reads null when setUserPosition was never called.
   */
  public Integer userPosition;

  public List<QuestionResultEntity> questionSubRecordList;

  public SubmitQuestionResultEntity(long recordId,
      List<QuestionResultEntity> questionSubRecordList) {
    this.recordId = recordId;
    this.questionSubRecordList = questionSubRecordList;
  }

  public void setUserPosition(Integer userPosition) {
    this.userPosition = userPosition;
  }

  public static final class QuestionResultEntity {

    public long    questionId;
    public String  userAnswer;
    public boolean answerFlag;

    /**
     * The parameters come in the order id, flag, answer, which differs from the order of the
     * fields.
     */
    public QuestionResultEntity(long questionId, boolean answerFlag, String userAnswer) {
      this.questionId = questionId;
      this.answerFlag = answerFlag;
      this.userAnswer = userAnswer;
    }

    public long getQuestionId() {
      return questionId;
    }

    public String getUserAnswer() {
      return userAnswer;
    }

    public boolean isAnswerFlag() {
      return answerFlag;
    }

    public void setAnswerFlag(boolean answerFlag) {
      this.answerFlag = answerFlag;
    }

    public void setQuestionId(long questionId) {
      this.questionId = questionId;
    }

    public void setUserAnswer(String userAnswer) {
      this.userAnswer = userAnswer;
    }
  }
}
