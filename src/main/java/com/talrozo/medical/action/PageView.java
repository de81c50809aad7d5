package com.talrozo.medical.action;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import com.talrozo.medical.widget.HintLayout;

/**
 * A screen whose content can give way to a status page: loading, empty, or an error with a retry.
 * The status page is the screen's HintLayout.
 */
public interface PageView {

    HintLayout getHintLayout();

    default void showLoading() {
        PageViewHelper.showLoading(this);
    }

    default void showLoading(@RawRes int id) {
        PageViewHelper.showLoading(this, id);
    }

    default void showComplete() {
        PageViewHelper.showComplete(this);
    }

    default void showEmpty() {
        PageViewHelper.showEmpty(this);
    }

    default void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    default void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawableId, stringId, listener);
    }

    default void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawable, hint, listener);
    }
}
