package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Position and question id are captured once; each click calls loadCollectedQuestions with those
 * same values.
 */
public class QuestionSelectClickListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int position;
    public final long questionId;

    public QuestionSelectClickListener(BaseDoQuestionActivity activity, int position, long questionId) {
        this.activity = activity;
        this.position = position;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View v) {
        activity.loadCollectedQuestions(position, questionId);
    }
}
