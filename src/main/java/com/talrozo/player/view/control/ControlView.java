package com.talrozo.player.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrozo.medical.R;
import com.talrozo.player.util.AliyunScreenMode;

import app.common.util.DateUtils;

/**
 * 播放器的控制栏：返回、播放/暂停、进度、下一节、倍速、分享、全屏
 */
public class ControlView extends LinearLayout {

    public Button btnBack;
    public Button btnPlayState;
    public TextView tvTime;
    public SeekBar seekBar;
    public Button btnNext;
    public Button btnSpeed;
    public Button btnShare;
    public Button btnScreenMode;

    private ShareClickCallback shareClickCallback;
    private SpeedClickCallback speedClickCallback;
    private PlayNextCallback playNextCallback;
    private OnControlListener controlListener;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        btnBack = addButton(R.string.player_back);
        btnPlayState = addButton(R.string.player_play);
        tvTime = new TextView(context);
        tvTime.setTextColor(Color.WHITE);
        addView(tvTime);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnNext = addButton(R.string.player_next);
        btnSpeed = addButton(R.string.player_speed);
        btnShare = addButton(R.string.player_share);
        btnScreenMode = addButton(R.string.player_full_screen);

        btnBack.setOnClickListener(v -> {
            if (controlListener != null) controlListener.onBackClick();
        });
        btnPlayState.setOnClickListener(v -> {
            if (controlListener != null) controlListener.onPlayStateClick();
        });
        btnScreenMode.setOnClickListener(v -> {
            if (controlListener != null) controlListener.onScreenModeClick();
        });
        btnNext.setOnClickListener(v -> {
            if (playNextCallback != null) playNextCallback.onPlayNextClick();
        });
        btnSpeed.setOnClickListener(v -> {
            if (speedClickCallback != null) speedClickCallback.onSpeedClick();
        });
        btnShare.setOnClickListener(v -> {
            if (shareClickCallback != null) shareClickCallback.onShareClick();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (controlListener != null) controlListener.onSeekStart(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (controlListener != null) controlListener.onSeekEnd(seekBar.getProgress());
            }
        });
    }

    private Button addButton(int textId) {
        Button button = new Button(getContext());
        button.setText(textId);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * 按播放状态和进度刷新控制栏
     */
    public void update(boolean playing, long positionMs, long durationMs) {
        btnPlayState.setText(playing ? R.string.player_pause : R.string.player_play);
        seekBar.setMax((int) durationMs);
        seekBar.setProgress((int) positionMs);
        tvTime.setText(getContext().getString(R.string.player_time,
                DateUtils.formatDuration(positionMs / 1000), DateUtils.formatDuration(durationMs / 1000)));
    }

    public void setScreenMode(AliyunScreenMode mode) {
        btnScreenMode.setText(mode == AliyunScreenMode.Full ? R.string.player_small_screen : R.string.player_full_screen);
    }

    /**
     * 本地播放时没有下一节和分享
     */
    public void setLocalPlayMode(boolean local) {
        btnNext.setVisibility(local ? View.GONE : View.VISIBLE);
        btnShare.setVisibility(local ? View.GONE : View.VISIBLE);
    }

    public void setOnShareClickListener(ShareClickCallback callback) {
        shareClickCallback = callback;
    }

    public void setOnSpeedClickListener(SpeedClickCallback callback) {
        speedClickCallback = callback;
    }

    public void setOnPlayNextClickListener(PlayNextCallback callback) {
        playNextCallback = callback;
    }

    public void setOnControlListener(OnControlListener listener) {
        controlListener = listener;
    }

    public interface ShareClickCallback {
        void onShareClick();
    }

    public interface SpeedClickCallback {
        void onSpeedClick();
    }

    public interface PlayNextCallback {
        void onPlayNextClick();
    }

    /**
     * 控制栏交给播放器处理的操作
     */
    public interface OnControlListener {
        void onBackClick();

        void onPlayStateClick();

        void onScreenModeClick();

        void onSeekStart(int position);

        void onSeekEnd(int position);
    }
}
