/*
 * Each constructor sets one source; with a null URL the adapter shows resId, otherwise it loads
 * the URL.
 */
package app.imageshow.adapter;

public class LocalImageItem extends ImageItem {
  public int resId;
  public String url;

  public LocalImageItem(String url) {
    this.url = url;
  }

  public LocalImageItem(int resId) {
    this.resId = resId;
  }

  @Override
  public int readResId() {
    return resId;
  }

  @Override
  public String readUrl() {
    return url;
  }
}
