package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Position, question id and flag are fixed at creation, so each click reloads that exact question
 * through loadExamination.
 */
public class QuestionAnswerClickListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int position;
    public final long questionId;
    public final boolean flag;

    public QuestionAnswerClickListener(BaseDoQuestionActivity activity, int position, long questionId, boolean flag) {
        this.activity = activity;
        this.position = position;
        this.questionId = questionId;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        activity.loadExamination(position, questionId, flag);
    }
}
