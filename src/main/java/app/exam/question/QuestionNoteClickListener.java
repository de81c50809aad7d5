package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Position and id are fixed at construction; each click passes them to loadNoteQuestions on the
 * activity.
 */
public class QuestionNoteClickListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int position;
    public final long questionId;

    public QuestionNoteClickListener(BaseDoQuestionActivity activity, int position, long questionId) {
        this.activity = activity;
        this.position = position;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View v) {
        activity.loadNoteQuestions(position, questionId);
    }
}
