package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Holds a fixed position and question id; every click hands them to loadErrorQuestions without any
 * checks.
 */
public class QuestionReportClickListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int position;
    public final long questionId;

    public QuestionReportClickListener(BaseDoQuestionActivity activity, int position, long questionId) {
        this.activity = activity;
        this.position = position;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View v) {
        activity.loadErrorQuestions(position, questionId);
    }
}
