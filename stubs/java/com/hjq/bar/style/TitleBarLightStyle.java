// Stand-in for the TitleBar library (com.hjq.bar.style): the light title bar style (white background,
// dark text) that TitleBar reads its look from; sizes are in pixels; written from the app's calls.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class TitleBarLightStyle {

    private final Context context;

    public TitleBarLightStyle(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    /** Text size of the title, in px. */
    public float getTitleSize() {
        return dp2px(17);
    }

    /** Text size of the left and right views, in px. */
    public float getRightSize() {
        return dp2px(14);
    }

    public int getTitleBarHeight() {
        return dp2px(48);
    }

    /** Colour of the title; the left and right views start with it too. */
    public int getTitleColor() {
        return 0xFF222222;
    }

    /** Whether the 1 px divider under the bar shows. */
    public boolean isLineVisible() {
        return true;
    }

    public int dp2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
