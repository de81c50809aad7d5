// Stand-in for the AndroidProject template "widget" module (com.hjq.widget.view): a text button that,
// after start(), is disabled and shows the seconds left ("60 s" ... "1 s"), then gets its text back;
// written from the app's calls.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence originalText;
    private int secondsLeft;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the countdown; the view cannot be clicked until it ends. */
    public void start() {
        removeCallbacks(this);
        originalText = getText();
        secondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        run();
    }

    @Override
    public void run() {
        if (secondsLeft == 0) {
            setText(originalText);
            setEnabled(true);
            return;
        }
        setText(secondsLeft + " s");
        secondsLeft--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
