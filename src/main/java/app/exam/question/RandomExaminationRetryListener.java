package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Only the examination id is captured; each click passes it to loadRandomExamination, with no
 * type.
 */
public class RandomExaminationRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final long examinationId;

    public RandomExaminationRetryListener(BaseDoQuestionActivity activity, long examinationId) {
        this.activity = activity;
        this.examinationId = examinationId;
    }

    @Override
    public void onClick(View v) {
        activity.loadRandomExamination(examinationId);
    }
}
