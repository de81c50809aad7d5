package app.imageshow.listener;

import android.view.View;

/** 图片事件监听器 */
public interface ImageActionListener {

  /**
   * pos is the adapter position of the image that was acted on.
   */
  void onImageAction(int pos, View view);
}
