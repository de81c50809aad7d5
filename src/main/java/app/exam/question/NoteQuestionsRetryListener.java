package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

/**
 * Type and id are fixed at construction; each click passes them to loadNoteQuestions on the
 * activity.
 */
public class NoteQuestionsRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;
    public final int type;
    public final long id;

    public NoteQuestionsRetryListener(BaseDoQuestionActivity activity, int type, long id) {
        this.activity = activity;
        this.type = type;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        activity.loadNoteQuestions(type, id);
    }
}
