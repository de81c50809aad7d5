package app.exam.activity.listener;

import com.hjq.base.BaseDialog;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;

import app.common.dialog.MessageDialog;
import app.common.dialog.MessageDialogHelper;

public class DoQuestionDialogListener implements MessageDialog.OnMessageListener {

    public final DoQuestionActivity activity;

    public DoQuestionDialogListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // Confirming hands the activity to the static submitExamFor; the dialog argument is
        // unused.
        DoQuestionActivity.submitExamFor(activity);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // Cancel does not submit; it passes this listener and the dialog to the helper's onCancel.
        MessageDialogHelper.onCancel(this, dialog);
    }
}
