package com.talrozo.medical.eventbus;

/**
 * Posted when a note on a question has been saved.
 */
public class ExamAddNoteEvent {

    public long questionId;
    public String content;

    public ExamAddNoteEvent(long questionId, String content) {
        this.questionId = questionId;
        this.content = content;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }
}
