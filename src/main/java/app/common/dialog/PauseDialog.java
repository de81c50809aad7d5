/*
 * Non-cancelable pause screen that shows progress, a countdown string and a single continue
 * button. That button is the only way out: it calls the start listener, if one is set, and
 * dismisses.
 */
package app.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;

public final class PauseDialog {

    public interface OnStartListener {

        void onStart();
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public TextView progressView;
        public TextView countdownView;

        public OnStartListener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.exam_dialog_pause);
            setAnimStyle(AnimAction.DEFAULT);
            setCancelable(false);

            // Routes the continue button's clicks to this builder's onClick.
            setOnClickListener(R.id.btn_continue_do);

            progressView = findViewById(R.id.tv_do_progress);
            countdownView = findViewById(R.id.tv_countdown);
        }

        public Builder setListener(OnStartListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Both numbers fill the placeholders of a formatted string resource; for example, 3 and 20
         * fill the first and second.
         */
        public Builder setProgress(int doIdx, int count) {
            progressView.setText(getString(R.string.exam_pause_dialog_do_progress, doIdx, count));
            return this;
        }

        /**
         * Shown exactly as given, so the caller must format the countdown and refresh it.
         */
        public Builder setCountdown(String countdown) {
            countdownView.setText(countdown);
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_continue_do:
                    if (listener != null) {
                        listener.onStart();
                    }
                    // Closes even when no listener is set.
                    dismiss();
                    break;
            }
        }
    }
}
