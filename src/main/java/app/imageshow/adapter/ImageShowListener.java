/*
 * Row tap callbacks that ImageViewHolder invokes with the tapped adapter position.
 */
package app.imageshow.adapter;

public interface ImageShowListener {

  void onItemClick(int pos);

  void onItemDelete(int pos);
}
