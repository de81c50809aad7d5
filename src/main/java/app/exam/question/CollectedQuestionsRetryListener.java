package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Type and id are captured once; each click calls loadCollectedQuestions with those
 * same values.
 */
public class CollectedQuestionsRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int type;
    public final long id;

    public CollectedQuestionsRetryListener(BaseDoQuestionActivity activity, int type, long id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        activity.loadCollectedQuestions(type, id);
    }
}
