/*
 * Covers the picture with one of three prompts (playback error, mobile network, playback
 * finished), each a message with one action button above a back button. The show methods record
 * the prompt in tip, set the texts and make the overlay visible. A tap on the action button reads
 * tip, hides the overlay, then calls the player-side OnTipActionListener before the page-side
 * TipsListener. hideAll resets tip to TIP_NONE, which the player view reads to tell whether the
 * mobile-network prompt is up.
 */
package com.talrozo.player.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrozo.medical.R;

import app.common.player.view.tips.TipsBackClickListener;

/**
 * 盖在画面上的提示层：出错重试、移动网络提醒、播放完毕重播
 */
public class TipsView extends LinearLayout {

    /**
     * Values of tip; TIP_NONE goes with the overlay being hidden, TIP_REPLAY with the
     * finished-playback prompt.
     */
    public static final int TIP_NONE = 0;
    public static final int TIP_ERROR = 1;
    public static final int TIP_MOBILE_NETWORK = 2;
    public static final int TIP_REPLAY = 3;

    public TextView tvMessage;
    public Button btnAction;
    public Button btnBack;

    /** 当前显示的提示 */
    public int tip = TIP_NONE;
    /**
     * Kept from showErrorTip so a retry can hand the same code back through onRetryPlay.
     */
    public int errorCode;

    private TipsListener tipsListener;
    private TipsBackClickListener backClickListener;
    private OnTipActionListener actionListener;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        // Clickable so taps on the dimmed overlay are consumed here and do not reach the views
        // underneath.
        setClickable(true);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        addView(tvMessage);
        btnAction = new Button(context);
        addView(btnAction);
        btnBack = new Button(context);
        btnBack.setText(R.string.player_back);
        addView(btnBack);
        // Starts hidden; only the show methods make it visible.
        setVisibility(GONE);

        btnAction.setOnClickListener(v -> onActionClick());
        btnBack.setOnClickListener(v -> {
            if (backClickListener != null) backClickListener.onBackClick();
        });
    }

    private void onActionClick() {
        // tip is copied first because hideAll resets it to TIP_NONE, after which no branch would
        // match.
        int shown = tip;
        hideAll();
        if (shown == TIP_ERROR) {
            if (tipsListener != null) tipsListener.onRetryPlay(errorCode);
        } else if (shown == TIP_MOBILE_NETWORK) {
            if (actionListener != null) actionListener.onContinue();
            if (tipsListener != null) tipsListener.onContinuePlay();
        } else if (shown == TIP_REPLAY) {
            if (actionListener != null) actionListener.onReplay();
            if (tipsListener != null) tipsListener.onReplay();
        }
    }

    public void showErrorTip(int code) {
        errorCode = code;
        // The numeric code is formatted into the error message string.
        show(TIP_ERROR, getContext().getString(R.string.player_tip_error, code), R.string.player_retry);
    }

    public void showNetChangeTip() {
        show(TIP_MOBILE_NETWORK, getContext().getString(R.string.player_tip_mobile), R.string.player_continue);
    }

    public void showReplayTip() {
        show(TIP_REPLAY, getContext().getString(R.string.player_tip_completion), R.string.player_replay);
    }

    /**
     * actionText is a string resource id, not the text itself.
     */
    private void show(int tip, String message, int actionText) {
        this.tip = tip;
        tvMessage.setText(message);
        btnAction.setText(actionText);
        setVisibility(VISIBLE);
    }

    public void hideAll() {
        tip = TIP_NONE;
        setVisibility(GONE);
    }

    public void setOnTipClickListener(TipsListener listener) {
        tipsListener = listener;
    }

    public void setOnTipsViewBackClickListener(TipsBackClickListener listener) {
        backClickListener = listener;
    }

    public void setOnTipActionListener(OnTipActionListener listener) {
        actionListener = listener;
    }

    /**
     * 提示层上的操作，交给页面处理
     */
    public interface TipsListener {
        void onContinuePlay();

        void onRetryPlay(int errorCode);

        void onExit();

        void onStopPlay();

        void onReplay();

        void onRefreshSts();

        void onWait();
    }

    /**
     * 由播放器自己完成的操作：继续播放、重播
     */
    public interface OnTipActionListener {
        void onContinue();

        void onReplay();
    }
}
