// Stand-in for the AndroidProject template "widget" module (com.hjq.widget.layout): a settings row with a
// left text and a right text; written from the app's calls.
// XML: android:text (left text), android:summary (right text), android:drawableStart (left icon),
// android:drawableEnd (right icon, e.g. an arrow), android:drawablePadding.
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingBar extends LinearLayout {

    private static final int[] ATTRS = {
            android.R.attr.text,
            android.R.attr.drawablePadding,
            android.R.attr.summary,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd,
    };

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding((int) (15 * density), (int) (14 * density), (int) (15 * density), (int) (14 * density));
        }

        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(0xFF333333);
        leftView.setSingleLine(true);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(0xFF999999);
        rightView.setSingleLine(true);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.setMarginStart((int) (10 * density));
        addView(rightView, rightParams);

        // This stub reads only the platform attributes listed in ATTRS. The template's SettingBar
        // takes its own bar_ attributes for texts, icons and its divider line, and those are
        // ignored here, so layouts must use the android: names to set anything.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        leftView.setText(a.getText(0));
        rightView.setText(a.getText(2));
        int drawablePadding = a.getDimensionPixelSize(1, (int) (10 * density));
        leftView.setCompoundDrawablePadding(drawablePadding);
        rightView.setCompoundDrawablePadding(drawablePadding);
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(a.getDrawable(3), null, null, null);
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, a.getDrawable(4), null);
        a.recycle();
    }

    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }
}
