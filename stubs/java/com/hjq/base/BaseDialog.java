// Stand-in for the AndroidProject template "base" module (com.hjq.base): BaseDialog, an AppCompatDialog
// with show/dismiss listener lists, and its Builder that inflates the content, places the window and
// wires click listeners; written from the app's calls.
package com.hjq.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.hjq.base.action.AnimAction;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog {

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                for (OnShowListener listener : new ArrayList<>(showListeners)) {
                    listener.onShow(BaseDialog.this);
                }
            }
        });
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                    listener.onDismiss(BaseDialog.this);
                }
            }
        });
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<B extends Builder> implements View.OnClickListener {

        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        private final Context context;
        private BaseDialog dialog;
        private View contentView;

        private int animStyle = AnimAction.DEFAULT;
        private int gravity = Gravity.NO_GRAVITY;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;

        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated against a FrameLayout so the root keeps its layout_* values as FrameLayout params.
            contentView = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            if (dialog != null) {
                dialog.setContentView(contentView);
            }
            return (B) this;
        }

        public B setAnimStyle(int style) {
            animStyle = style;
            if (dialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            if (dialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(cancel);
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            backgroundDimEnabled = enabled;
            if (dialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            if (dialog != null) {
                dialog.addOnShowListener(listener);
            } else {
                showListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (dialog != null) {
                dialog.addOnDismissListener(listener);
            } else {
                dismissListeners.add(listener);
            }
            return (B) this;
        }

        /** Sets this builder as the click listener of each view id in the content view. */
        public B setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
            return (B) this;
        }

        @Override
        public void onClick(View view) {
        }

        public <V extends View> V findViewById(@IdRes int id) {
            if (contentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            return contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }

        public View getContentView() {
            return contentView;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return context.getString(id, formatArgs);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            // Android's setCanceledOnTouchOutside(true) makes a dialog cancelable: setCancelable comes last.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            for (OnShowListener listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            showListeners.clear();
            dismissListeners.clear();
            applyWindow();
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
            HANDLER.removeCallbacksAndMessages(this);
        }

        /** Window size follows the content's layout_width/height (match_parent or wrap). */
        private void applyWindow() {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            if (animStyle != AnimAction.DEFAULT) {
                window.setWindowAnimations(animStyle);
            }
            int g = gravity;
            if (g == Gravity.NO_GRAVITY) {
                g = animStyle == AnimAction.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            params.width = lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = g;
            window.setAttributes(params);
            if (backgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
