/*
 * Receives deletions, previews and add-tile taps from ImageShowAdapter, each with a count the
 * adapter computes.
 */
package app.imageshow.adapter;

import java.util.List;

public interface ImageChangeListener {
  void onItemDeleted(int pos, int leftCount);

  void onPreview(List<ImageItem> items, int position, int leftCount);

  void onAddClick(int leftCount);
}
