/*
 * Converts dp to pixels by display density, adding 0.5 before truncating: density 2.75 and 10 dp
 * give 28.
 */
package app.imageshow.adapter;

import android.content.Context;

/** 屏幕密度工具 */
public class DensityUtils {

  public static DensityUtils instance = new DensityUtils();

  public static DensityUtils getInstance() {
    return instance;
  }

  public int dpToPx(Context context, float dp) {
    return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
  }
}
