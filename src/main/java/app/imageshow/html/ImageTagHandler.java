/*
 * Makes images in Html-parsed text clickable by index. Each handleTag call with an img tag,
 * opening or closing, takes the ImageSpan on the last output character, appends its source to
 * sources, and lays an ImageClickSpan holding the new index over that character; each span reads
 * the handler's shared sources list.
 */
package app.imageshow.html;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

/** 图片标签处理器 */
public class ImageTagHandler implements Html.TagHandler {

  public ArrayList<String> sources;
  public Context context;

  public ImageTagHandler(Context context) {
    super();
    this.context = context;
    sources = new ArrayList<>();
  }

  @Override
  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    if ("img".equals(tag.toLowerCase(Locale.getDefault()))) {
      int len = output.length();
      // The image occupies the final character, so an output of length 12 is searched from 11 to
      // 12.
      ImageSpan[] spans = output.getSpans(len - 1, len, ImageSpan.class);
      String src = spans[0].getSource();
      sources.add(src); // 添加图片源
      // sources.size() - 1 is the slot just filled: the third source gets index 2.
      output.setSpan(new ImageClickSpan(context, sources.size() - 1), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
    }
  }

  /** 图片点击处理 */
  public class ImageClickSpan extends ClickableSpan {

    public Context context;
    public int position;

    /**
     * 构造
     *
     * @param position ImageSpan的索引位置
     */
    public ImageClickSpan(Context context, int position) {
      this.context = context;
      this.position = position;
    }

    @Override
    public void onClick(View widget) {
      Log.i("mwm", "onClick: ====" + position + "======" + sources);
    }
  }
}
