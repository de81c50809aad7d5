/*
 * Each status page becomes a call on the page's HintLayout: loading shows progress with a
 * localized text, complete hides the layout, and empty and error pages look up a drawable and a
 * string and pass them to showHint. Every method fetches the layout again and does nothing when
 * getHintLayout returns null, so calling these before the layout exists is harmless.
 */
package com.talrozo.medical.action;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;

/**
 * The status pages of PageView, drawn on its HintLayout.
 */
public final class PageViewHelper {

    public static void showLoading(PageView page) {
        // 0 means no raw animation; the id is ignored in any case.
        showLoading(page, 0);
    }

    /**
     * The raw animation is not played: every loading page shows the same progress spinner.
     */
    public static void showLoading(PageView page, @RawRes int id) {
        HintLayout layout = page.getHintLayout();
        if (layout != null) {
            layout.showProgress(layout.getContext().getString(R.string.hint_layout_loading));
        }
    }

    public static void showComplete(PageView page) {
        HintLayout layout = page.getHintLayout();
        if (layout != null) {
            layout.hide();
        }
    }

    public static void showEmpty(PageView page) {
        // The empty page passes no click listener, unlike the error page, which takes the caller's
        // retry listener.
        showLayout(page, R.drawable.hint_empty_ic, R.string.hint_layout_no_data, null);
    }

    public static void showError(PageView page, View.OnClickListener listener) {
        showLayout(page, R.drawable.hint_error_ic, R.string.hint_layout_error_network, listener);
    }

    public static void showLayout(PageView page, @DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        HintLayout layout = page.getHintLayout();
        if (layout != null) {
            // Both resources are resolved with the layout's own context, which is why the null
            // check comes first; the result then goes through the Drawable overload.
            showLayout(page, ContextCompat.getDrawable(layout.getContext(), drawableId), layout.getContext().getString(stringId), listener);
        }
    }

    public static void showLayout(PageView page, Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        HintLayout layout = page.getHintLayout();
        if (layout != null) {
            layout.showHint(drawable, hint, listener);
        }
    }
}
