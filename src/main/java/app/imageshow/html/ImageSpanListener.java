package app.imageshow.html;

import java.util.ArrayList;

public interface ImageSpanListener {

  /**
   * position indexes into sources.
   */
  void onImageClick(ArrayList<String> sources, int position);
}
