/*
 * A text view that retries measuring when the platform measure throws IndexOutOfBoundsException.
 * For spanned text, a copy has spaces added before and after spans, one span at a time, until a
 * measure succeeds. The added spaces are then removed one by one, and each removal is kept only if
 * the text still measures. Every attempt goes through setText, so the view keeps the last text
 * that was tried. Plain text, or spans that could not be fixed, are measured as a plain String,
 * which drops all spans.
 */
package com.talrozo.medical.widget.richtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class JellyBeanSpanFixTextView extends AppCompatTextView {

    public static final String TAG = "TextView";

    public JellyBeanSpanFixTextView(Context context) {
        super(context);
    }

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * When measuring spanned text throws IndexOutOfBoundsException,
     * retry with spaces inserted around the spans.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            fallbackMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Works on a copy, so the view's text changes only when remeasure calls setText.
     */
    private void fallbackMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = getText();
        if (text instanceof Spanned) {
            measureFixed(new SpannableStringBuilder(text), widthMeasureSpec, heightMeasureSpec);
        } else {
            measureCurrentText(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void measureFixed(SpannableStringBuilder ssb, int widthMeasureSpec, int heightMeasureSpec) {
        SpanFixResult fixResult = fixSpans(ssb, widthMeasureSpec, heightMeasureSpec);
        if (fixResult.applied) {
            removeInsertedSpaces(widthMeasureSpec, heightMeasureSpec, ssb, fixResult);
        } else {
            measureCurrentText(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * toString drops all spans, so styling and images are lost here; an exception from this
     * measure leaves onMeasure uncaught.
     */
    private void measureCurrentText(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = getText();
        remeasure(text.toString(), widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Spaces accumulate across spans and are not undone when a measure fails. The first successful
     * measure ends the loop, so only spans handled up to that point are listed for later removal.
     * If no measure succeeds, including when there are no spans, the result is failed.
     */
    private SpanFixResult fixSpans(SpannableStringBuilder ssb, int widthMeasureSpec, int heightMeasureSpec) {
        int spanEnd = ssb.length();
        Object[] spans = ssb.getSpans(0, spanEnd, Object.class);
        List<Object> leadingSpans = new ArrayList<>(spans.length);
        List<Object> trailingSpans = new ArrayList<>(spans.length);
        for (Object span : spans) {
            int start = ssb.getSpanStart(span);
            if (isSafeBoundary(ssb, start - 1)) {
                ssb.insert(start, " ");
                leadingSpans.add(span);
            }
            // End is read after the possible insert at start, because that insert can move the
            // span.
            int end = ssb.getSpanEnd(span);
            if (isSafeBoundary(ssb, end)) {
                ssb.insert(end, " ");
                trailingSpans.add(span);
            }
            try {
                remeasure(ssb, widthMeasureSpec, heightMeasureSpec);
            } catch (IndexOutOfBoundsException e) {
                continue;
            }
            return SpanFixResult.create(leadingSpans, trailingSpans);
        }

        return SpanFixResult.failed();
    }

    /**
     * True means a space is needed: the index is outside the text, or the character there is not a
     * space. For example, in "a b", index 1 gives false and index -1 or 3 gives true.
     */
    private boolean isSafeBoundary(CharSequence text, int index) {
        return index < 0 || index >= text.length() || text.charAt(index) != ' ';
    }

    /**
     * Each call replaces the view's text and runs the parent measure directly, which lint flags as
     * WrongCall.
     */
    @SuppressLint("WrongCall")
    private void remeasure(CharSequence text, int widthMeasureSpec, int heightMeasureSpec) {
        setText(text);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("WrongCall")
    private void removeInsertedSpaces(int widthMeasureSpec, int heightMeasureSpec, SpannableStringBuilder ssb, SpanFixResult fixResult) {
        for (Object span : fixResult.trailingSpans) {
            int end = ssb.getSpanEnd(span);
            ssb.delete(end, end + 1);
            try {
                remeasure(ssb, widthMeasureSpec, heightMeasureSpec);
            } catch (IndexOutOfBoundsException e) {
                ssb.insert(end, " ");
            }
        }

        // the text must be measured again unless the last remeasure succeeded
        boolean needsFinalMeasure = true;
        for (Object span : fixResult.leadingSpans) {
            int start = ssb.getSpanStart(span);
            // Removes the space just before the span start; it is put back at the same place if
            // the measure then fails.
            ssb.delete(start - 1, start);
            try {
                remeasure(ssb, widthMeasureSpec, heightMeasureSpec);
                needsFinalMeasure = false;
            } catch (IndexOutOfBoundsException e) {
                needsFinalMeasure = true;
                ssb.insert(start - 1, " ");
            }
        }

        // This final measure is not caught, so it throws if the restored text still fails.
        if (needsFinalMeasure) {
            setText(ssb);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * When applied is false, both lists are null, so they are read only after checking applied.
     */
    public static class SpanFixResult {
        public final boolean applied;
        public final List<Object> leadingSpans, trailingSpans;

        public SpanFixResult(boolean applied, List<Object> leadingSpans, List<Object> trailingSpans) {
            this.applied = applied;
            this.leadingSpans = leadingSpans;
            this.trailingSpans = trailingSpans;
        }

        public static SpanFixResult create(List<Object> leadingSpans, List<Object> trailingSpans) {
            return new SpanFixResult(true, leadingSpans, trailingSpans);
        }

        public static SpanFixResult failed() {
            return new SpanFixResult(false, null, null);
        }
    }
}
