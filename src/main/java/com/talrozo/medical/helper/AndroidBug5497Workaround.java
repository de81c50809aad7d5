package com.talrozo.medical.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * With a translucent status bar the window does not shrink for the soft keyboard. This sizes the
 * content view to the visible part of the window instead, so inputs stay above the keyboard.
 */
public final class AndroidBug5497Workaround {

    public final View content;
    public int lastHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height != lastHeight && height > 0) {
            content.getLayoutParams().height = height;
            content.requestLayout();
            lastHeight = height;
        }
    }
}
