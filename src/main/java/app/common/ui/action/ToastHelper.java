/*
 * Static bodies for the UiAction toasts, all shown through ToastUtils.
 */
package app.common.ui.action;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

/**
 * The toasts behind UiAction.
 */
public final class ToastHelper {

    public static void toastText(Activity activity, CharSequence text) {
        // The activity is not needed for ready text.
        ToastUtils.show(text);
    }

    public static void toastRes(Activity activity, @StringRes int id) {
        // The activity is used here only to resolve the string resource.
        ToastUtils.show(activity.getString(id));
    }

    public static void toastObject(Activity activity, Object object) {
        // String.valueOf turns null into the text "null" and any other object into its toString().
        ToastUtils.show(String.valueOf(object));
    }
}
