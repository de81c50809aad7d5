package app.common.ui.action;

import androidx.annotation.StringRes;

/**
 * Short messages for the user. toastText/Res/Object show a toast; toast(..) is the same thing
 * under its usual name.
 */
public interface UiAction {

    void toastText(CharSequence text);

    void toastRes(@StringRes int id);

    void toastObject(Object object);

    default void toast(CharSequence text) {
        toastText(text);
    }

    default void toast(@StringRes int id) {
        toastRes(id);
    }

    default void toast(Object object) {
        toastObject(object);
    }
}
