/*
 * Draws a gauge as a 270-degree arc with a gap at the bottom: a faint background arc, a coloured
 * progress arc over it, and a line of text centred in the view. setValues stores the text, turns
 * current/max into an angle and starts animators that move progressAngle from 0 to that angle.
 * Each animation frame calls postInvalidate, so onDraw repaints with the new value. Paints are
 * rebuilt on every draw, and sizes in dp are turned into pixels through the system display
 * density.
 */
package com.talrozo.medical.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class ArcView extends View {

    /**
     * Angles follow Canvas.drawArc, in degrees clockwise from 3 o'clock. Starting at 135 and
     * sweeping 270 ends at 405, that is 45, which leaves the 90-degree gap at the bottom.
     */
    public float startAngle = 135;  //起始的角度
    public float angleOffset = 45;
    public float sweepAngle = 270;  //扫过的角度

    /**
     * Current sweep of the progress arc, written by the animator; it never exceeds sweepAngle
     * because setValues clamps current.
     */
    public float progressAngle = 0;
    /**
     * Given in dp; dpToPx turns it into pixels for the paint.
     */
    public float strokeWidth = 2;

    public Paint textPaint;
    public Paint strokePaint;

    public float centerX;
    public float centerY;
    public String text = "";
    public int animatedValue;
    public int padding = 2;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onDraw, so both paints start fresh each frame. This restores strokePaint's
     * colour, which drawArcs changes midway.
     */
    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#F7F8FA"));
        strokePaint.setAlpha(100);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);    // 设置连接处样式(圆角)
        strokePaint.setStrokeCap(Paint.Cap.ROUND);      // 设置头尾处样式(圆角)
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(strokeWidth));    // 设置画笔粗细

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#2575E4"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(12));
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getWidth() / 2 is integer division, so a 101-pixel width gives 50.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        initPaints();   // 初始化画笔属性

        drawArcs(canvas);   // 绘制圆弧

        drawText(canvas);   // 绘制文字
    }

    /**
     * 将dp转换成像素值
     */
    public float dpToPx(float dp) {
        // Uses the system density, for example 3.0 on a 480-dpi screen, so 2 dp becomes 6 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return dp * scale;
    }

    private void drawArcs(Canvas canvas) {
        RectF rectF = new RectF(strokeWidth + padding, strokeWidth + padding, getWidth() - strokeWidth - padding, getHeight());
        // The background arc is drawn first, then the colour switch, then the progress arc. Both
        // use the same rectangle and start angle, so the progress arc lies exactly over the track.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, strokePaint);
        strokePaint.setColor(Color.parseColor("#2575E4"));
        canvas.drawArc(rectF, startAngle, progressAngle, false, strokePaint);
    }

    private void drawText(Canvas canvas) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);

        // rect.height() / 2 is integer division. The baseline sits half the text height below
        // centre so the glyphs appear vertically centred; for example, centerY 50 and height 17
        // give a baseline at 58.
        canvas.drawText(text, centerX, centerY + rect.height() / 2, textPaint);
    }

    /**
     * max must be positive for percent to be a finite fraction, and values above max are clamped.
     * Example: current 30 with max 60 gives percent 0.5 and a 135-degree progress arc; current 80
     * with max 60 gives the full 270.
     */
    public void setValues(int current, int max, String text) {
        this.text = text;
        if (current > max) {
            current = max;
        }

        float percent = (float) current / (float) max;
        float target = percent * sweepAngle;
        animateProgress(0, target, current, 2500); // 动画
    }

    /**
     * 动画设置
     */
    private void animateProgress(float initial, float target, int targetValue, int duration) {
        // Each update stores the animated angle and calls postInvalidate, which works from any
        // thread, so onDraw redraws with the new progressAngle over the given duration.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(initial, target);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(progressAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressAngle = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        progressAnimator.start();

        // Counts animatedValue linearly from its present value to targetValue over 2500 ms. A
        // second setValues call therefore continues the count from where the previous one reached,
        // while the arc always restarts from 0.
        ValueAnimator integerAnimator = ValueAnimator.ofInt(animatedValue, targetValue);
        integerAnimator.setDuration(2500);
        integerAnimator.setInterpolator(new LinearInterpolator()); //不停顿
        integerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        integerAnimator.start();
    }
}
