/*
 * Reads the screen width in pixels from the display metrics.
 */
package app.common.player.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * 屏幕宽度（像素），随横竖屏变化
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
