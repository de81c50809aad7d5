/*
 * Static bodies for TitleBarAction. findTitleBar searches a view tree for the bar. Each setter
 * checks getTitleBar() and does nothing when it is null. The getters fall back to "" for titles
 * and null for icons in that case. Each method takes the action as its first argument and asks it
 * for the bar on every call, so nothing is cached here.
 */
package app.common.ui.action;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;

/**
 * The title bar work behind TitleBarAction. A screen without a title bar ignores the setters.
 */
public final class TitleBarHelper {

    /**
     * The first TitleBar in the view tree, or null.
     */
    public static TitleBar findTitleBar(TitleBarAction action, ViewGroup group) {
        // A null group, such as a screen without a content view, just yields null.
        if (group == null) {
            return null;
        }
        // Depth-first in child order: a child's whole subtree is searched before the next sibling.
        // So a TitleBar nested in the first child wins over one that is the second child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TitleBar) {
                return (TitleBar) child;
            }
            if (child instanceof ViewGroup) {
                // The action is only passed along; the search depends on the view tree alone.
                TitleBar bar = findTitleBar(action, (ViewGroup) child);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public static void setLeftTitle(TitleBarAction action, CharSequence title) {
        // getTitleBar() is called for the check and again for the call, so it must return the same
        // bar both times.
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftTitle(title);
        }
    }

    public static void setLeftTitleRes(TitleBarAction action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftTitle(id);
        }
    }

    public static void setRightTitle(TitleBarAction action, CharSequence title) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightTitle(title);
        }
    }

    public static void setRightTitleRes(TitleBarAction action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightTitle(id);
        }
    }

    public static void setLeftIcon(TitleBarAction action, Drawable drawable) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftIcon(drawable);
        }
    }

    public static void setLeftIconRes(TitleBarAction action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setLeftIcon(id);
        }
    }

    public static void setRightIcon(TitleBarAction action, Drawable drawable) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightIcon(drawable);
        }
    }

    public static void setRightIconRes(TitleBarAction action, int id) {
        if (action.getTitleBar() != null) {
            action.getTitleBar().setRightIcon(id);
        }
    }

    public static CharSequence getLeftTitle(TitleBarAction action) {
        // A missing bar gives an empty title instead of null, so callers can use the result as
        // text directly.
        return action.getTitleBar() == null ? "" : action.getTitleBar().getLeftTitle();
    }

    public static CharSequence getRightTitle(TitleBarAction action) {
        return action.getTitleBar() == null ? "" : action.getTitleBar().getRightTitle();
    }

    public static Drawable getLeftIcon(TitleBarAction action) {
        // The icon getters do return null without a bar, matching the @Nullable in TitleBarAction.
        return action.getTitleBar() == null ? null : action.getTitleBar().getLeftIcon();
    }

    public static Drawable getRightIcon(TitleBarAction action) {
        return action.getTitleBar() == null ? null : action.getTitleBar().getRightIcon();
    }

    /**
     * Screens that act on these clicks override onRightClick / onTitleClick.
     */
    public static void onRightClick(TitleBarAction action, View view) {
    }

    /**
     * Empty, like onRightClick: a screen without its own override ignores title clicks.
     */
    public static void onTitleClick(TitleBarAction action, View view) {
    }
}
