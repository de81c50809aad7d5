package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Captures only a question id; each click forwards it to loadRandomRecordQuestions on the
 * activity.
 */
public class QuestionJumpClickListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final long questionId;

    public QuestionJumpClickListener(BaseDoQuestionActivity activity, long questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View v) {
        activity.loadRandomRecordQuestions(questionId);
    }
}
