package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Holds a fixed type and id; every click hands them to loadErrorQuestions without any
 * checks.
 */
public class ErrorQuestionsRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int type;
    public final long id;

    public ErrorQuestionsRetryListener(BaseDoQuestionActivity activity, int type, long id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        activity.loadErrorQuestions(type, id);
    }
}
