/*
 * Makes ClickableSpans in a TextView respond to taps: a down on a span selects its text, an up
 * runs its onClick, and both are consumed. Touches away from spans clear the selection and pass to
 * Touch for scrolling.
 */
package app.imageshow.html;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/** 图片点击事件设置管理--单例模式 */
public class ImageLinkMovementMethod extends LinkMovementMethod {

  public static ImageLinkMovementMethod instance;

  /**
   * Lazily creates one shared instance on the first call.
   */
  public static ImageLinkMovementMethod getInstance() {
    if (instance == null) {
      instance = new ImageLinkMovementMethod();
    }
    return instance;
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    int action = event.getAction();

    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Moves the touch point from view into layout coordinates by removing padding and adding the
      // scroll offset.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();

      x += widget.getScrollX();
      y += widget.getScrollY();

      Layout layout = widget.getLayout();
      // The nearest character is used, so a tap beyond a line's end can hit a span ending there.
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);
      ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

      if (link.length != 0) {
        if (action == MotionEvent.ACTION_UP) {
          link[0].onClick(widget);
        } else if (action == MotionEvent.ACTION_DOWN) {
          Selection.setSelection(
              buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
        }
        return true;
      } else {
        Selection.removeSelection(buffer);
        Touch.onTouchEvent(widget, buffer, event);
        return false;
      }
    }
    return Touch.onTouchEvent(widget, buffer, event);
  }
}
