package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Only the question id is captured; each click passes it to loadRandomExamination, with no
 * position.
 */
public class QuestionSubmitClickListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final long questionId;

    public QuestionSubmitClickListener(BaseDoQuestionActivity activity, long questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View v) {
        activity.loadRandomExamination(questionId);
    }
}
