/*
 * Non-cancelable dialog shown after a successful payment, with one button to keep choosing and one
 * to go learn. Each click closes the dialog first, then calls the matching listener method if a
 * listener is set.
 */
package app.common.dialog;

import android.content.Context;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.talrozo.medical.R;

public final class PaySuccessDialog {

    public interface PaySuccessListener {

        void onGoLearn();

        void onContinueSelect();
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public PaySuccessListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.order_dialog_pay_success);
            setAnimStyle(AnimAction.DEFAULT);
            setCancelable(false);
            // Only these two buttons are routed to onClick.
            setOnClickListener(R.id.btn_continue_select, R.id.btn_go_learn);
        }

        public Builder setListener(PaySuccessListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissal comes before the callback, so the dialog closes even if the listener
            // throws.
            dismiss();
            switch (view.getId()) {
                case R.id.btn_continue_select:
                    if (listener != null) {
                        listener.onContinueSelect();
                    }
                    break;
                case R.id.btn_go_learn:
                    if (listener != null) {
                        listener.onGoLearn();
                    }
                    break;
            }
        }
    }
}
