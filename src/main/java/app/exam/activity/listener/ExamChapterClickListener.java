/*
 * Click handler that passes its stored ExamChapterActivity to the static
 * ExamChapterActivity.refresh on each click; the clicked view is not used.
 */
package app.exam.activity.listener;

import android.view.View;

import com.talrozo.medical.project.exam.activity.ExamChapterActivity;

public class ExamChapterClickListener implements View.OnClickListener {

    public final ExamChapterActivity activity;

    public ExamChapterClickListener(ExamChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExamChapterActivity.refresh(activity);
    }
}
