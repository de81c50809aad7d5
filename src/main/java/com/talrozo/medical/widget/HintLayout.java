package com.talrozo.medical.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrozo.medical.R;

/**
 * A FrameLayout around a screen's content that can cover it with a status page: a spinner, or an
 * icon with a hint that may be tapped to retry.
 */
public class HintLayout extends FrameLayout {

    public LinearLayout statusView;
    public ProgressBar progressView;
    public ImageView iconView;
    public TextView hintView;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    public void showProgress(CharSequence hint) {
        show();
        progressView.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        hintView.setText(hint);
        statusView.setOnClickListener(null);
        statusView.setClickable(true);
    }

    public void showHint(Drawable icon, CharSequence hint, View.OnClickListener retry) {
        show();
        progressView.setVisibility(GONE);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        iconView.setImageDrawable(icon);
        hintView.setText(hint);
        statusView.setOnClickListener(retry);
        statusView.setClickable(true);
    }

    private void show() {
        if (statusView == null) {
            Context context = getContext();
            statusView = new LinearLayout(context);
            statusView.setOrientation(LinearLayout.VERTICAL);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            progressView = new ProgressBar(context);
            iconView = new ImageView(context);
            hintView = new TextView(context);
            hintView.setGravity(Gravity.CENTER);
            hintView.setPadding(0, 24, 0, 0);
            statusView.addView(progressView);
            statusView.addView(iconView);
            statusView.addView(hintView);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        statusView.setVisibility(VISIBLE);
        statusView.bringToFront();
    }
}
