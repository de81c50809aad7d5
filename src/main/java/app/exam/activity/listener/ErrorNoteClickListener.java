/*
 * Click handler holding an ErrorCollectionNoteSectionActivity; every click, whichever view fired
 * it, passes that activity to the class's static refresh method.
 */
package app.exam.activity.listener;

import android.view.View;

import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteSectionActivity;

public class ErrorNoteClickListener implements View.OnClickListener {

    public final ErrorCollectionNoteSectionActivity activity;

    public ErrorNoteClickListener(ErrorCollectionNoteSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ErrorCollectionNoteSectionActivity.refresh(activity);
    }
}
