/*
 * Dialog with a message text and cancel and confirm buttons. Each click first closes the dialog
 * when autoDismiss is on, then calls the matching listener method if one is set. With autoDismiss
 * off the dialog stays open, and the caller must dismiss it.
 */
package app.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;

import app.common.util.ViewUtils;

public final class TitleDialog {

    public interface OnTitleDialogListener {

        void onConfirm();

        void onCancel();
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Read by onClick for both buttons; defaults to true.
         */
        public boolean autoDismiss = true;

        public TextView messageView;

        public OnTitleDialogListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_title);
            setAnimStyle(android.R.style.Animation_Toast);

            messageView = findViewById(R.id.tvMessage);

            // Routes both buttons' clicks to onClick.
            setOnClickListener(R.id.btnCancel, R.id.btnConfirm);
        }

        public Builder setMessage(CharSequence text) {
            ViewUtils.setTextOrEmpty(messageView, text);
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Dismissal happens before the callback here, while MessageDialog calls the listener
            // first.
            if (autoDismiss) {
                dismiss();
            }

            switch (view.getId()) {
                case R.id.btnCancel:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case R.id.btnConfirm:
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    break;
            }
        }

        public Builder setListener(OnTitleDialogListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
