/*
 * Static helpers that set text, visibility, images, colours, HTML and checked state on views. Each
 * helper returns without effect when the view is null. The text helpers swap null or empty input
 * for a fallback. The remaining helpers measure a view's bounds on screen and tear down a WebView.
 */
package app.common.util;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import com.talrozo.medical.widget.richtext.HtmlTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewUtils {

    @IntDef(value = {View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility{}

    public static final void setTextColor(TextView view, int color) {
        if (view == null) return;
        view.setTextColor(color);
    }


    public static String getText(TextView view) {
        if (view == null) return "";
        return view.getText().toString().trim();
    }

    public static void setVisible(View view, @Visibility int visibility) {
        if (view == null) return;
        view.setVisibility(visibility);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view == null) return;
        view.setEnabled(enabled);
    }

    public static final void underline(TextView view) {
        if (view == null) return;
        // setFlags replaces the whole flag set, so every earlier flag, anti-alias included, is
        // dropped; anti-alias is then turned back on. Calling strikeThrough after underline leaves
        // only the strike-through, and underline after strikeThrough leaves only the underline.
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
    }

    public static final void strikeThrough(TextView view) {
        if (view == null) return;
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
    }

    public static void clearPage(WebView view) {

        if (view == null) return;
        view.loadUrl("about:blank");
    }

    /**
     * A String argument selects this overload over the CharSequence one. Both overloads show ""
     * for null or empty text.
     */
    public static void setTextOrEmpty(TextView view, String text) {
        setTextOrFallback(view, text, "");
    }

    public static void setTextOrFallback(TextView view, String text, String fallback) {
        if (view == null) return;
        if (TextUtils.isEmpty(text)) {
            view.setText(fallback);
        } else {
            view.setText(text);
        }
    }

    public static void setHintIfNotEmpty(TextView view, CharSequence text) {
        if (view == null) return;

        // For null or empty text the existing hint is kept, not cleared.
        if (text != null && text.length() != 0 && !TextUtils.isEmpty(text.toString())) {
            view.setHint(text);
        }
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view == null) return;
        view.setChecked(checked);
    }

    /**
     * 说明： textView 设置 text，缺省使用 fallback
     * @param fallback “” or 其他字符
     */
    public static void setTextOrDefault(TextView view, CharSequence text, String fallback) {
        if (view == null) return;

        if (text == null || text.length() == 0 || TextUtils.isEmpty(text.toString())) {
            view.setText(fallback);
        } else {
            view.setText(text);
        }
    }

    /**
     * 说明：缺省为 ""
     */
    public static void setTextOrEmpty(TextView view, CharSequence text) {
        setTextOrDefault(view, text, "");
    }

    public static final void setBackgroundRes(View view, @DrawableRes int resId) {
        if (view == null) return;
        view.setBackgroundResource(resId);
    }

    public static final void setImageRes(ImageView view, @DrawableRes int resId) {
        if (view == null) return;
        view.setImageResource(resId);
    }

    public static final void setBackgroundColor(View view, @ColorInt int color) {
        if (view == null) return;
        view.setBackgroundColor(color);
    }

    public static final void setHtml(HtmlTextView view, String html) {
        if (view == null) return;
        if (TextUtils.isEmpty(html)) return;

        view.setHtml(html);
    }

    public static final void setHtmlOrFallback(HtmlTextView view, String html, String fallback) {
        if (view == null) return;

        String content = html;

        // If fallback is also empty, setHtml returns early and the view keeps whatever it showed
        // before. For example, html "" with fallback "" changes nothing.
        if (TextUtils.isEmpty(content)) content = fallback;

        setHtml(view, content);

    }

    /**
     * 获取 view 在屏幕上的区域
     */
    public static RectF getScreenBounds(View view) {
        // A null view gives an empty rectangle at 0,0, not null.
        if (view == null) return new RectF();

        RectF rectF = new RectF();

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        rectF.left = location[0];
        rectF.top = location[1];
        // The measured size is used, so before the first measure pass the rectangle has zero size.
        // For example, a view at screen (10, 200) measured at 100 by 50 gives left 10, top 200,
        // right 110, bottom 250.
        rectF.right = rectF.left + view.getMeasuredWidth();
        rectF.bottom = rectF.top + view.getMeasuredHeight();

        return rectF;
    }



    /**
     * 释放 webview 占用的内存
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) return;

        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl("about:blank");
        webView.freeMemory();
        // pauseTimers acts on every WebView in the process, not just this one, so other WebViews
        // stay paused until resumeTimers is called.
        webView.pauseTimers();

        // After destroy the WebView must not be used again; the steps above run first because they
        // need a live view.
        webView.destroy();
    }

}
