/*
 * Generic centred dialog frame with a title, a content container, and cancel and confirm buttons
 * separated by a divider line. The self-typed parameter lets subclass builders chain these setters
 * and get their own type back. Subclasses put their body into the container through
 * setContentLayout or addCustomView, and handle button clicks in onClick. autoDismiss is read only
 * by dismissIfAutoDismiss, which subclasses can call after handling a click.
 */
package app.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.talrozo.medical.R;

public final class UiDialog {

    /**
     * B is the concrete subclass builder; the unchecked casts to B hold only when a subclass
     * passes itself as B.
     */
    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        public final ViewGroup container;
        public final TextView titleView;
        public final TextView cancelView;
        public final View lineView;
        public final TextView confirmView;

        public boolean autoDismiss = true;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_ui);
            setAnimStyle(AnimAction.IOS);
            setGravity(Gravity.CENTER);

            container = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            lineView = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);

            // Routes both buttons' clicks to onClick, which subclasses override to act on them.
            setOnClickListener(R.id.tv_ui_cancel, R.id.tv_ui_confirm);
        }

        /**
         * 添加自定义 View 到容器的第二个位置
         */
        public B addCustomView(View v) {
            // Index 1 places the view right after the container's first child, so addView throws
            // if the container has no children yet.
            container.addView(v, 1);
            return (B) this;
        }

        public B setContentLayout(@LayoutRes int layoutId) {
            // Inflated against the container but not attached, so its layout params match the
            // container's type.
            View v = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
            return addCustomView(v);
        }

        /**
         * 设置标题
         */
        public B setTitle(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }

        public B setTitleRes(@StringRes int id) {
            return setTitle(getString(id));
        }

        /**
         * 设置取消文本
         */
        public B setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider is shown only when the cancel text is non-empty; null or empty text
            // hides it, though the cancel view still gets the text.
            lineView.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        public B setCancelRes(@StringRes int id) {
            return setCancelText(getString(id));
        }

        /**
         * 设置确定文本
         */
        public B setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        public B setConfirmRes(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        /**
         * 设置按钮被点击后是否自动关闭
         */
        public B setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return (B) this;
        }

        public void dismissIfAutoDismiss() {
            if (autoDismiss) {
                dismiss();
            }
        }
    }
}
