/*
 * A screen implements this to expose its TitleBar, set and read the side texts and icons, and
 * receive the left, title and right clicks. It extends the bar's click listener, so the same
 * object handles those clicks. getTitleBar may be null, and TitleBarHelper's static methods carry
 * out these calls against it.
 */
package app.common.ui.action;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * A screen with a title bar: its texts and icons, and its clicks.
 */
public interface TitleBarAction extends OnTitleBarListener {

    @Nullable
    TitleBar getTitleBar();

    /**
     * Given the screen's content view, locates the bar to use; TitleBarHelper.findTitleBar does
     * this with a depth-first search.
     */
    TitleBar findTitleBar(ViewGroup contentView);

    void setLeftTitle(CharSequence title);

    void setLeftTitleRes(@StringRes int id);

    void setRightTitle(CharSequence title);

    void setRightTitleRes(@StringRes int id);

    void setLeftIcon(Drawable drawable);

    void setLeftIconRes(@DrawableRes int id);

    void setRightIcon(Drawable drawable);

    void setRightIconRes(@DrawableRes int id);

    CharSequence getLeftTitle();

    CharSequence getRightTitle();

    @Nullable
    Drawable getLeftIcon();

    @Nullable
    Drawable getRightIcon();

    @Override
    void onLeftClick(View view);

    @Override
    void onTitleClick(View view);

    @Override
    void onRightClick(View view);
}
