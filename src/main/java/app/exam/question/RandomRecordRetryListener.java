package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Captures only an examination id; each click forwards it to loadRandomRecordQuestions on the
 * activity.
 */
public class RandomRecordRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final long examinationId;

    public RandomRecordRetryListener(BaseDoQuestionActivity activity, long examinationId) {
        this.activity = activity;
        this.examinationId = examinationId;
    }

    @Override
    public void onClick(View v) {
        activity.loadRandomRecordQuestions(examinationId);
    }
}
