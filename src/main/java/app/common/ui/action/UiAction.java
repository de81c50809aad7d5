package app.common.ui.action;

import androidx.annotation.StringRes;

/**
 * Short messages for the user. setTitleText/Res/Object show a toast; toast(..) is the same thing
 * under its usual name.
 */
public interface UiAction {

    void setTitleText(CharSequence text);

    void setTitleRes(@StringRes int id);

    void setTitleObject(Object object);

    default void toast(CharSequence text) {
        setTitleText(text);
    }

    default void toast(@StringRes int id) {
        setTitleRes(id);
    }

    default void toast(Object object) {
        setTitleObject(object);
    }
}
