package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Type, id and clearRecord are fixed at creation, so each click reloads that exact examination
 * through loadExamination.
 */
public class ExaminationRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int type;
    public final long id;
    public final boolean clearRecord;

    public ExaminationRetryListener(BaseDoQuestionActivity activity, int type, long id, boolean clearRecord) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.clearRecord = clearRecord;
    }

    @Override
    public void onClick(View v) {
        activity.loadExamination(type, id, clearRecord);
    }
}
