/*
 * Shows an HTML string as styled text, with an optional highlighted prefix in front. setHtml
 * normalizes the input in order: a bare image URL is wrapped in an img tag, newlines become br
 * tags, and each '<' that does not begin a known tag is escaped. The result is then parsed with
 * Html.fromHtml. When the HTML holds an img tag, an image getter and an ImageTagHandler are passed
 * in; for each img tag it is handed, the handler records the URL and adds a clickable span that
 * reports all recorded URLs, plus that image's index, to imgClickListener. Measuring problems with
 * spanned text are handled by the base class.
 */
package com.talrozo.medical.widget.richtext;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.exam.question.QuestionScoreHelper;
import app.imageshow.html.HtmlImageGetter;
import app.imageshow.html.ImageSpanListener;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class HtmlTextView extends JellyBeanSpanFixTextView {
    
    public HtmlTextView(Context context) {
        super(context);
        applyDefaultPadding();
    }
    
    /**
     * Read when an image is clicked, not when the HTML is set, so it may be assigned before or
     * after setHtml.
     */
    public ImageSpanListener imgClickListener;
    
    public void setOnImgClickListener(ImageSpanListener listener){
        this.imgClickListener = listener;
    }
    
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    
        applyDefaultPadding();
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    
        applyDefaultPadding();
    }
    
    /**
     * The values are raw pixels, not dp, and because this runs after the super constructor, it
     * overwrites any vertical padding set from XML.
     */
    private void applyDefaultPadding() {
        setPadding(0, 16, 0, 16);
    }
    
    public final static boolean DEBUG = false;
    public final static String TAG = "HtmlTextView";
    
    /**
     * text is the text following a '<'. A known tag name counts only if a '>' follows in the same
     * piece. Any piece starting with '/' counts as a closing tag. Matching is by prefix only.
     */
    private boolean isHtmlTag(String text){
        // Example: "img src='u'>" counts as a tag because it starts with "i" and contains '>', and
        // "br/>" counts through "br". A piece such as "2 x" does not count.
        if (text.startsWith("br")
                || text.startsWith("p")
                || text.startsWith("ul")
                || text.startsWith("li")
                || text.startsWith("div")
                || text.startsWith("span")
                || text.startsWith("strong")
                || text.startsWith("b")
                || text.startsWith("em")
                || text.startsWith("cite")
                || text.startsWith("dfn")
                || text.startsWith("i")
                || text.startsWith("big")
                || text.startsWith("small")
                || text.startsWith("font")
                || text.startsWith("blockquote")
                || text.startsWith("tt")
                || text.startsWith("a")
                || text.startsWith("u")
                || text.startsWith("del")
                || text.startsWith("s")
                || text.startsWith("strike")
                || text.startsWith("sup")
                || text.startsWith("sub")
        ){
            return text.contains(">");
        }
        if (text.startsWith("/")) return true;
        
        return false;
    }
    
    /**
     * Uses no prefix and an HtmlImageGetter bound to this view.
     */
    public void setHtml(@NonNull String html) {
        setHtml(null, html, new HtmlImageGetter(this));
    }
    
    public void setHtml(String prefix, @NonNull String html) {
        setHtml(prefix, html, new HtmlImageGetter(this));
    }
    
    public void setHtml(String prefix, @NonNull String html, @Nullable Html.ImageGetter imageGetter) {

        html = html.trim();
        
        //html直接为图片
        if (html.matches("^http.*\\.jpg$") || html.matches("^http.*\\.png$") || html.matches("^https.*\\.jpg$") || html.matches("^https.*\\.png$")) {
            html = "<img src='" + html + "' border='0' />";
        }
    
        //处理回车换行，处理为<br/>换行
        html = html.replaceAll("\n", "<br/>");
    
        //非支持标签的 < 转义为 &lt;，作为普通文本展示
        StringBuffer sb = new StringBuffer();
        // Every '<' that does not start a tag becomes "&lt;". Example: "1<2 x<br/>y" splits into
        // "1", "2 x", "br/>y" and becomes "1&lt;2 x<br/>y".
        if (html.contains("<")) {
            // String.split drops trailing empty pieces, and a leading '<' gives an empty first
            // piece that is skipped. The first piece is never escaped with &lt; because no '<'
            // came before it.
            String[] split = html.split("<");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (TextUtils.isEmpty(s)) continue;
                if (isHtmlTag(s)) {
                    sb.append("<");
                    sb.append(s);
                } else {
                    if (i != 0) sb.append("&lt;");
                    sb.append(s);
                }
            }
            // A trailing '<' leaves no piece after the split, so it is added here; for example,
            // "a<" becomes "a&lt;".
            if (html.endsWith("<")) sb.append("&lt;");
        } else {
            sb.append(html);
        }
        
        html = sb.toString();
    
        // Only this branch passes the image getter and tag handler. A new ImageTagHandler is made
        // on each call, so image indexes start at 0 again for every setHtml.
        if (html.contains("<img")) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(prefix)) {
                // A null or empty prefix adds nothing; otherwise its highlight span comes before
                // the parsed HTML.
                builder.append(QuestionScoreHelper.createHighlightSpan(getContext(), prefix));
            }
            Spanned spanned = Html.fromHtml(html, imageGetter, new ImageTagHandler(getContext()));
            builder.append(spanned);
            setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(prefix)) {
                builder.append(QuestionScoreHelper.createHighlightSpan(getContext(), prefix));
            }
            builder.append(Html.fromHtml(html));
            setText(builder);
        }
    }
    
    /**
     * Gathers image URLs in the order img tags reach handleTag, and the click spans it creates
     * share this list.
     */
    public class ImageTagHandler implements Html.TagHandler {
        public ArrayList<String> imageUrls;//获取Html中图片的地址
        public Context context;
    
        public ImageTagHandler(Context context) {
            this.context = context;
            imageUrls = new ArrayList<>();
        }
    
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The opening flag is not checked. The image span is looked up over the output's last
            // character, where the image's placeholder sits, and images[0] needs at least one
            // ImageSpan there.
            if ("img".equals(tag.toLowerCase(Locale.getDefault()))) {
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);//获取图片的 ImageSpan
                String imgURL = images[0].getSource();
                // Because the URL is added before the span is made, size()-1 is this image's
                // index: the first image gets 0 and the second gets 1.
                imageUrls.add(imgURL);
    	
    	    /*
    	    设置图片被点击后的点击事件：
    	    点击显示为图片的区域时，执行的是ImageClickSpan，
    	    并传入此时被点击图片的位置
    	     */
                output.setSpan(new ImageClickSpan(context, imageUrls.size() - 1), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    
        /**
         * Holds one image's index. On click it passes the handler's full URL list together with
         * that index.
         */
        public class ImageClickSpan extends ClickableSpan {
            public Context context;
            public int position;
    
            public ImageClickSpan(Context context, int position) {
                this.context = context;
                this.position = position;
            }
    
            @Override
            public void onClick(View widget) {
                // Read through the outer view at click time, so a listener set after setHtml is
                // still used.
                ImageSpanListener listener = HtmlTextView.this.imgClickListener;
                if (listener != null) {
                    listener.onImageClick(imageUrls, position);
                }
            }
        }
    }
    
}
