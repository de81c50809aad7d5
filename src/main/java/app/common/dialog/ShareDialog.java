/*
 * Bottom-sliding share sheet with two share targets and a cancel row. A click on any of the three
 * closes the dialog, and the two targets first call their listener method if a listener is set.
 * setCancelVisible ties the cancel row's visibility to whether back presses and outside taps can
 * close the dialog.
 */
package app.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;

public final class ShareDialog {

    public interface OnShareListener {

        void onWechat();

        void onWeCircle();
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public OnShareListener listener;

        public TextView cancelView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_share);
            setAnimStyle(AnimAction.BOTTOM);
            setCancelable(true);

            cancelView = findViewById(R.id.tv_cancel);

            setOnClickListener(R.id.tv_wechat, R.id.tv_we_circle, R.id.tv_cancel);
        }

        public Builder setListener(OnShareListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Passing false hides the cancel row and makes the dialog non-cancelable, so only a share
         * target can close it.
         */
        public Builder setCancelVisible(boolean visible) {
            setCancelable(visible);
            cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_wechat) {
                if (listener != null) {
                    listener.onWechat();
                }
            } else if (view.getId() == R.id.tv_we_circle) {
                if (listener != null) {
                    listener.onWeCircle();
                }
            } else if (view.getId() == R.id.tv_cancel) {
                /* do nothing. */
            }
            // Reached for all three views, so the cancel branch needs no body.
            dismiss();
        }
    }
}
