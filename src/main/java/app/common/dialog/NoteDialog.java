/*
 * Non-cancelable note editor that can show a question's resolution above an input box prefilled
 * with an existing note. The builder listens to its own show and dismiss events. On show it
 * focuses the input and opens the soft keyboard after a delay; on dismiss it hides the keyboard.
 * Confirm submits only text that is non-empty and differs from the original note. Empty or
 * unchanged text just closes the dialog, and cancel only dismisses.
 */
package app.common.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;
import com.talrozo.medical.helper.KeyboardUtils;

import app.common.util.ViewUtils;

public final class NoteDialog {

    public interface OnNoteSubmitListener {

        void onSubmit(String note);
    }

    public static final class Builder extends BaseDialog.Builder<Builder>
                                      implements BaseDialog.OnShowListener,
                                                 BaseDialog.OnDismissListener {

        public TextView resolutionView;
        public EditText inputView;

        /**
         * Stays null when setOriginalNote gets empty input, so any non-empty text then counts as a
         * change.
         */
        public String originalNote;

        public OnNoteSubmitListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.exam_dialog_question_add_note);
            setAnimStyle(android.R.style.Animation_Toast);

            setBackgroundDimEnabled(true);
            setCancelable(false);

            bindViews();
            addOnShowListener(this);
            addOnDismissListener(this);
        }

        private void bindViews() {
            resolutionView = findViewById(R.id.tv_resolution);
            inputView = findViewById(R.id.et_content);

            /* bind single click listener for bottom buttons. */
            findViewById(R.id.btn_cancel).setOnClickListener(this);
            findViewById(R.id.btn_confirm).setOnClickListener(this);
        }

        public Builder setResolution(String resolution) {
            if (TextUtils.isEmpty(resolution)) {
                return this;
            }
            resolutionView.setVisibility(View.VISIBLE);
            // The resolution is placed into a formatted string resource and parsed as HTML, so any
            // markup in it is rendered.
            resolutionView.setText(Html.fromHtml(getString(R.string.exam_question_resolution, resolution)));

            return this;
        }

        /**
         * Empty input returns early and leaves both the field and originalNote as they were.
         */
        public Builder setOriginalNote(String text) {
            if (TextUtils.isEmpty(text)) {
                return this;
            }
            originalNote = text;
            ViewUtils.setTextOrEmpty(inputView, originalNote);
            // Reads the length back from the view, so the caret lands at the end of what the view
            // holds. For example, the note "abc" puts the caret at 3.
            int length = inputView.getText().toString().length();
            if (length > 0) {
                inputView.requestFocus();
                inputView.setSelection(length);
            }
            return this;
        }

        public Builder setListener(OnNoteSubmitListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_cancel) {
                dismiss();
            } else if (view.getId() == R.id.btn_confirm) {
                String text = ViewUtils.getText(inputView);
                // Empty text closes the dialog without calling the listener.
                if (TextUtils.isEmpty(text)) {
                    dismiss();
                    return;
                }

                if (text.equals(originalNote)) {
                    /* the same note, nothing to submit */
                    dismiss();
                    return;
                }

                if (listener != null) {
                    listener.onSubmit(text);
                }
                dismiss();
            }
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            // Runs on every dismiss path, including both buttons.
            KeyboardUtils.hideKeyboard(inputView);
        }

        @Override
        public void onShow(BaseDialog dialog) {
            inputView.requestFocus();
            // Waits 500 ms after the dialog shows before asking for the keyboard.
            postDelayed(() -> {
                InputMethodManager inputMethodManager = getSystemService(InputMethodManager.class);
                inputMethodManager.showSoftInput(inputView, 0);
            }, 500);
        }
    }
}
