/*
 * Draws a run of text as a filled, rounded box with the text centred in it. The text uses the
 * span's own paint, so its size and colour can differ from the rest of the line. getSize reserves
 * the width that draw fills, plus a gap after the box.
 */
package com.talrozo.medical.helper.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景
 */
public class RounderBackgroundColorSpan extends ReplacementSpan {

    public int backgroundColor;// 背景颜色
    public int radius;// 圆角半径
    public int space; // 间隔
    public int textColor; // 字体颜色
    public float textSize; // 字 体大小
    public Paint textPaint;

    public RounderBackgroundColorSpan(int backgroundColor, int radius, int space, int txtColor, float textSize) {
        super();
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.space = space;
        this.textColor = txtColor;
        this.textSize = textSize;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textWidth = paint.measureText(text, start, end);
        // This recolours the paint handed in by the layout, and that same paint fills the box.
        paint.setColor(backgroundColor);
        // The box is the text width, measured with the line's paint, plus 10 pixels, and is inset
        // one pixel at top and bottom; for text 40 pixels wide the box is 50 wide.
        RectF r = new RectF(x, top + 1, x + textWidth + 10, bottom - 1);// 设置矩形宽度为文本宽度加10
        canvas.drawRoundRect(r, radius, radius, paint);


        Rect rect = new Rect();
        textPaint.getTextBounds(text.toString(), start, end, rect);
        float w = rect.width();// 文字宽度
        float h = rect.height();// 文字高度


        // Centring uses glyph bounds from textPaint rather than the line paint, so text in another
        // size still sits mid-box; the baseline goes half the glyph height below the box centre.
        float textX = x + r.width() / 2f - w / 2f;
        float textY = r.top + r.height() / 2f + h / 2f;
        canvas.drawText(text, start, end, textX, textY, textPaint);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float textWidth = paint.measureText(text, start, end);
        // With space 4 and the same 40-pixel text this reserves 54 pixels: 50 for the box and 4
        // for the gap after it.
        return (int) textWidth + space + 10; // 这里的 10  为 左右文字空隙  不然会不够显示 会把末尾文字领到  换行去 也会被隐藏
    }


}
