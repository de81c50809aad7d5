package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Captures position and question id when built; every click forwards both unchanged to
 * loadWrongQuestions on the activity.
 */
public class QuestionFavoriteClickListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int position;
    public final long questionId;

    public QuestionFavoriteClickListener(BaseDoQuestionActivity activity, int position, long questionId) {
        this.activity = activity;
        this.position = position;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View v) {
        activity.loadWrongQuestions(position, questionId);
    }
}
