/*
 * Supplies one image as a URL or a resource id; the getters delegate to the abstract readers.
 */
package app.imageshow.adapter;

public abstract class ImageItem {


  public int getResId() {
    return readResId();
  }

  public String getUrl() {
    return readUrl();
  }

  public abstract int readResId();
  public abstract String readUrl();
}
