// Stand-in for the TitleBar library (com.hjq.bar): a FrameLayout with a left view (back arrow), a centred
// title and a right view, styled by the global TitleBarLightStyle; written from the app's calls.
// XML: android:title (title), android:text (right text), android:drawableStart (left icon; "@null" hides
// the back arrow), android:drawableEnd (right icon), android:background (else the style's background).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.hjq.bar.style.TitleBarLightStyle;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static TitleBarLightStyle globalStyle;

    private static final int[] ATTRS = {
            android.R.attr.text,
            android.R.attr.title,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd,
    };

    private final TitleBarLightStyle style;
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;

    private OnTitleBarListener listener;

    /** Sets the style every TitleBar created afterwards uses. */
    public static void initStyle(TitleBarLightStyle style) {
        globalStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style = globalStyle != null ? globalStyle : new TitleBarLightStyle(context);

        int padding = style.dp2px(12);
        leftView = newTextView(context, style.getRightSize(), Gravity.START | Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setCompoundDrawablePadding(style.dp2px(4));
        titleView = newTextView(context, style.getTitleSize(), Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        rightView = newTextView(context, style.getRightSize(), Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setCompoundDrawablePadding(style.dp2px(4));

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        lineView.setVisibility(style.isLineVisible() ? VISIBLE : GONE);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        if (getBackground() == null) {
            setBackground(style.getBackground());
        }

        Drawable back = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            back = DrawableCompat.wrap(back.mutate());
            DrawableCompat.setTint(back, style.getTitleColor());
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        rightView.setText(a.getText(0));
        titleView.setText(a.getText(1));
        setLeftIcon(a.hasValue(2) ? a.getDrawable(2) : back);
        setRightIcon(a.getDrawable(3));
        a.recycle();

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private TextView newTextView(Context context, float sizePx, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setTextColor(style.getTitleColor());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = style.getTitleBarHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        // The title stays centred and keeps clear of the wider of the two side views.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftView.measure(unspecified, unspecified);
        rightView.measure(unspecified, unspecified);
        int side = Math.max(visibleWidth(leftView), visibleWidth(rightView));
        int maxWidth = Math.max(0, width - 2 * side - getPaddingLeft() - getPaddingRight());
        if (titleView.getMaxWidth() != maxWidth) {
            titleView.setMaxWidth(maxWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int visibleWidth(View view) {
        return view.getVisibility() == GONE ? 0 : view.getMeasuredWidth();
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(view);
        } else if (view == titleView) {
            listener.onTitleClick(view);
        } else if (view == rightView) {
            listener.onRightClick(view);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setLeftTitle(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public TitleBar setLeftTitle(int id) {
        return setLeftTitle(getResources().getString(id));
    }

    public CharSequence getLeftTitle() {
        return leftView.getText();
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    public TitleBar setRightColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setLeftIcon(@Nullable Drawable drawable) {
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id == 0 ? null : AppCompatResources.getDrawable(getContext(), id));
    }

    @Nullable
    public Drawable getLeftIcon() {
        return leftView.getCompoundDrawablesRelative()[0];
    }

    public TitleBar setRightIcon(@Nullable Drawable drawable) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id == 0 ? null : AppCompatResources.getDrawable(getContext(), id));
    }

    @Nullable
    public Drawable getRightIcon() {
        return rightView.getCompoundDrawablesRelative()[2];
    }
}
