/*
 * Click handler that passes its stored ExamSectionActivity to the static reloadSections on each
 * click, regardless of which view was clicked.
 */
package app.exam.activity.listener;

import android.view.View;

import com.talrozo.medical.project.exam.activity.ExamSectionActivity;

public class ExamSectionClickListener implements View.OnClickListener {

    public final ExamSectionActivity activity;

    public ExamSectionClickListener(ExamSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExamSectionActivity.reloadSections(activity);
    }
}
