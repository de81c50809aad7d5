package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Captures type and id when built; every click forwards both unchanged to
 * loadWrongQuestions on the activity.
 */
public class WrongQuestionsRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int type;
    public final long id;

    public WrongQuestionsRetryListener(BaseDoQuestionActivity activity, int type, long id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        activity.loadWrongQuestions(type, id);
    }
}
