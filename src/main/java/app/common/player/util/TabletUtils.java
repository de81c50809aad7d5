/*
 * Reports whether the device's smallest width is at least 600dp.
 */
package app.common.player.util;

import android.content.res.Resources;

public class TabletUtils {

    /**
     * 最短边不小于 600dp 的设备算作平板
     */
    public static boolean isTablet() {
        // The system resources are used instead of a context's, so no context is needed.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
