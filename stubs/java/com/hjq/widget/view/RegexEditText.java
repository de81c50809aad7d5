// Stand-in for the AndroidProject template "widget" module (com.hjq.widget.view): an EditText; the app
// uses it only as one (getText, focus listener), so input limits come from the layout's standard
// attributes (android:inputType, android:digits, android:maxLength); written from the app's calls.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
