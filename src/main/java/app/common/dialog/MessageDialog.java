/*
 * Message dialog built on UiDialog's title-and-buttons frame. The constructor inflates a message
 * layout into the frame's container, and the setters fill its text view. create refuses to build
 * while the message is empty. A button click calls the listener's confirm or cancel method with
 * the dialog, then closes the dialog unless auto-dismiss was switched off.
 */
package app.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.talrozo.medical.R;
import com.talrozo.medical.aop.SingleClick;

/**
 * <pre>
 *     desc   : 消息对话框
 *              支持自动关闭
 * </pre>
 */
public final class MessageDialog {

    public interface OnMessageListener {

        /**
         * 点击确定
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder
            extends UiDialog.Builder<Builder> {

        /**
         * Looked up once in the constructor, so every setter writes to this same view.
         */
        public final TextView messageView;

        /** 点击按钮后是否自动关闭 */
        public boolean autoDismiss2 = true;

        /** 事件监听 */
        public OnMessageListener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.dialog_message);
            messageView = findViewById(R.id.tv_message_message);
        }

        @Override
        public BaseDialog create() {
            // Checks the text the view is showing, so any earlier setter call with non-empty text
            // satisfies it. Building without a message throws.
            if ("".equals(messageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        /**
         * 设置消息文本
         */
        public Builder setMessage(CharSequence text) {
            // Always centres the text; use setMessageWithGravity for any other alignment.
            return setMessageWithGravity(text, Gravity.CENTER);
        }

        public Builder setMessageRes(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * 设置自动关闭
         */
        @Override
        public Builder setAutoDismiss(boolean autoDismiss) {
            // Writes autoDismiss2, which this class's onClick reads, not the inherited autoDismiss
            // field.
            this.autoDismiss2 = autoDismiss;
            return this;
        }

        public Builder setListener(OnMessageListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_ui_cancel:
                    if (listener != null) {
                        listener.onCancel(getDialog());
                    }
                    break;
                case R.id.tv_ui_confirm:
                    if (listener != null) {
                        listener.onConfirm(getDialog());
                    }
                    break;
            }
            // Runs after either button's callback, and for any other view whose clicks reach this
            // method.
            if (autoDismiss2) {
                dismiss();
            }
        }

        public Builder setMessageWithGravity(CharSequence text, int gravity) {
            messageView.setGravity(gravity);
            messageView.setText(text);
            return this;
        }
    }
}
