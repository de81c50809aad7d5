/*
 * Click handler that calls loadSignRandomQuestions on its stored BaseDoQuestionActivity each time
 * it is clicked; the view argument is unused.
 */
package app.exam.question;

import android.view.View;

import com.talrozo.medical.project.exam.BaseDoQuestionActivity;

public class SignRandomRetryListener implements View.OnClickListener {

    public final BaseDoQuestionActivity activity;

    public SignRandomRetryListener(BaseDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSignRandomQuestions();
    }
}
