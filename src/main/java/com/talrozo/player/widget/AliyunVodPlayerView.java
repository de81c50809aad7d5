/*
 * Video-on-demand player view that stacks a black surface, a bottom control bar and a full-size
 * tips overlay, and drives an AliPlayer engine created in the constructor. Sources go through
 * openSource, which stops the engine, sets the new data source and prepares it, holding back
 * autoplay and showing the mobile-network prompt for VidAuth sources on a non-Wi-Fi connection.
 * Engine callbacks refresh the control bar, then forward to the listeners set on this view. While
 * the engine is started, a main-thread runnable refreshes progress once a second. The page must
 * call onStop, onResume and onDestroy to pause, resume and release the engine.
 */
package com.talrozo.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.talrozo.player.util.AliyunScreenMode;
import com.talrozo.player.view.control.ControlView;
import com.talrozo.player.view.tipsview.TipsView;

import app.common.player.listener.StopCallback;
import app.common.player.view.tips.TipsBackClickListener;

/**
 * 点播播放器：画面、控制栏和提示层，播放交给点播播放器引擎。
 * 在线视频在移动网络下默认先提示，用户选择继续（或已允许移动网络播放）后才播放；本地视频不提示。
 * 状态与引擎一致：0 空闲，1 已设置源，2 已准备，3 播放中，4 暂停，5 停止，6 播放完成，7 出错。
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * Milliseconds between control-bar refreshes while playing.
     */
    private static final long PROGRESS_INTERVAL = 1000L;

    public AliPlayer player;
    public View surface;
    public ControlView controlView;
    public TipsView tipsView;

    public AliyunScreenMode screenMode = AliyunScreenMode.Small;
    public boolean localPlayMode;
    public boolean autoPlay = true;
    /**
     * Once true, later VidAuth sources open without the mobile-network prompt; set by
     * allowMobileNetworkPlay or by tapping continue on that prompt.
     */
    public boolean mobileNetworkAllowed;
    public int screenBrightness;
    /** 页面停止时正在播放，回到页面后接着播 */
    public boolean resumeOnStart;
    /** 当前的播放源，重试时重新打开 */
    public Object source;

    /**
     * Bound to the main looper so progress refreshes touch the control bar on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself only while the state is started, so a pause, completion or error ends the
     * loop on its next run; every place that posts it removes it first, so only one copy is
     * queued.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateControl();
            if (getPlayerState() == AliPlayer.started) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Set by the page; the engine's own listeners in initPlayer update the control bar first and
     * then call these.
     */
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnRenderingStartListener onFirstFrameStartListener;
    private IPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnInfoListener onInfoListener;
    private NetConnectedCallback netConnectedCallback;
    private StopCallback stopCallback;
    private OrientationChangeCallback orientationChangeCallback;
    private TimeExpiredCallback timeExpiredCallback;
    private PlayStateClickCallback playStateClickCallback;
    private SeekStartCallback seekStartCallback;
    private ScreenBrightnessCallback screenBrightnessCallback;
    private PlayerFinishCallback finishCallback;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        // Children are added in drawing order: surface at the back, control bar along the bottom,
        // tips overlay on top of both.
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new ControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        tipsView = new TipsView(context);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The engine is created in the constructor, so player is set before any public method can
        // be called.
        initPlayer(context);
        initControl();
    }

    private void initPlayer(Context context) {
        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnPreparedListener(() -> {
            updateControl();
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
        // Progress polling starts at the first rendered frame; the removal keeps a single queued
        // copy if rendering starts again.
        player.setOnRenderingStartListener(() -> {
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
            if (onFirstFrameStartListener != null) onFirstFrameStartListener.onRenderingStart();
        });
        player.setOnCompletionListener(() -> {
            updateControl();
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        player.setOnSeekCompleteListener(() -> {
            updateControl();
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
        // Errors go to onPlayerError, which stops polling before showing the error prompt.
        player.setOnErrorListener(this::onPlayerError);
    }

    private void initControl() {
        controlView.setOnControlListener(new ControlView.OnControlListener() {
            @Override
            public void onBackClick() {
                // Back from full screen only returns to the small mode; in small mode it asks the
                // page to finish.
                if (screenMode == AliyunScreenMode.Full) {
                    changeScreenMode(AliyunScreenMode.Small);
                } else if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onPlayStateClick() {
                switchPlayerState();
            }

            @Override
            public void onScreenModeClick() {
                changeScreenMode(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            }

            @Override
            public void onSeekStart(int position) {
                if (seekStartCallback != null) seekStartCallback.onSeekStart(position);
            }

            @Override
            public void onSeekEnd(int position) {
                seekTo(position);
            }
        });
        // The overlay calls these before the page's TipsListener, so the engine is already acting
        // when the page hears of the tap.
        tipsView.setOnTipActionListener(new TipsView.OnTipActionListener() {
            @Override
            public void onContinue() {
                // Continuing also allows mobile play for every later source opened on this view.
                mobileNetworkAllowed = true;
                // openSource turned engine autoplay off while the prompt was up, so the stored
                // autoPlay is applied again before starting or preparing.
                player.setAutoPlay(autoPlay);
                // Which call is needed depends on how far preparation got while the prompt was up:
                // a prepared or paused engine is started, while an engine still only initialized
                // is prepared and then starts by itself if autoPlay is true.
                if (getPlayerState() == AliPlayer.prepared || getPlayerState() == AliPlayer.paused) {
                    player.start();
                } else if (getPlayerState() == AliPlayer.initalized) {
                    player.prepare();
                }
            }

            @Override
            public void onReplay() {
                replay();
            }
        });
    }

    private void onPlayerError(ErrorInfo errorInfo) {
        handler.removeCallbacks(progressUpdater);
        updateControl();
        ErrorCode code = errorInfo.getCode();
        // An expired token or expired auth time is reported to timeExpiredCallback as well as
        // shown in the error prompt, not instead of it.
        if ((code == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED || code == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME)
                && timeExpiredCallback != null) {
            timeExpiredCallback.onTimeExpired();
        }
        // The engine's numeric error code is shown and later returned through
        // TipsListener.onRetryPlay.
        tipsView.showErrorTip(code.getValue());
        if (onErrorListener != null) onErrorListener.onError(errorInfo);
    }

    /**
     * 播放点播视频
     */
    public void setAuthInfo(VidAuth vidAuth) {
        openSource(vidAuth);
    }

    /**
     * 播放本地文件或地址
     */
    public void setLocalSource(UrlSource urlSource) {
        openSource(urlSource);
    }

    private void openSource(Object newSource) {
        // State is read before stop so the stop callback fires only when something was playing or
        // paused.
        int before = getPlayerState();
        player.stop();
        if (before == AliPlayer.started || before == AliPlayer.paused) {
            if (stopCallback != null) stopCallback.onStop();
        }
        handler.removeCallbacks(progressUpdater);
        // Clears any prompt left from the previous source, such as an error.
        tipsView.hideAll();
        source = newSource;
        if (newSource instanceof VidAuth) {
            player.setDataSource((VidAuth) newSource);
        } else {
            player.setDataSource((UrlSource) newSource);
        }
        // Only VidAuth sources can ask; for a UrlSource askFirst is false. Example: autoPlay true,
        // on mobile data, not yet allowed gives askFirst true, so the engine prepares with
        // autoplay off and the prompt is shown.
        boolean askFirst = newSource instanceof VidAuth && !mobileNetworkAllowed && onMobileNetwork();
        player.setAutoPlay(autoPlay && !askFirst);
        // Preparation still runs while asking, so a later continue can start an already prepared
        // engine at once.
        player.prepare();
        if (askFirst) {
            tipsView.showNetChangeTip();
        }
        updateControl();
    }

    /**
     * True only for a connected active network that is not Wi-Fi; a missing connectivity service
     * or no active network counts as not mobile.
     */
    private boolean onMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // While the mobile-network prompt is up the engine's autoplay stays off; the stored value
        // is applied when the user continues.
        player.setAutoPlay(autoPlay && tipsView.tip != TipsView.TIP_MOBILE_NETWORK);
    }

    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    /**
     * 本地播放：直接全屏，没有下一节和分享，退出全屏即离开
     */
    public void setLocalPlayMode(boolean localPlayMode) {
        this.localPlayMode = localPlayMode;
        controlView.setLocalPlayMode(localPlayMode);
        // Turning local mode on switches to full screen at once; turning it off leaves the screen
        // mode as it is.
        if (localPlayMode) {
            changeScreenMode(AliyunScreenMode.Full);
        }
    }

    public void allowMobileNetworkPlay() {
        mobileNetworkAllowed = true;
    }

    public int getPlayerState() {
        return player.getState();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * 暂停和播放之间切换，回调收到的是切换前的状态
     */
    public void switchPlayerState() {
        // Only the started, paused and prepared states toggle; any other state returns without
        // updating the control bar or calling back.
        int before = getPlayerState();
        if (before == AliPlayer.started) {
            player.pause();
            handler.removeCallbacks(progressUpdater);
        } else if (before == AliPlayer.paused || before == AliPlayer.prepared) {
            player.start();
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        } else {
            return;
        }
        updateControl();
        // The callback receives the state before the toggle, e.g. started (3) when this tap paused
        // playback.
        if (playStateClickCallback != null) playStateClickCallback.onPlayStateClick(before);
    }

    /**
     * 从头再播一遍
     */
    public void replay() {
        tipsView.hideAll();
        // After completion the engine is started without a seek; in any other state it seeks to 0
        // first.
        if (getPlayerState() != AliPlayer.completion) {
            player.seekTo(0);
        }
        player.start();
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        updateControl();
    }

    /**
     * 重新打开当前的播放源
     */
    public void retry() {
        // Does nothing before a source has been opened.
        if (source != null) {
            openSource(source);
        }
    }

    public void seekTo(int position) {
        player.seekTo(position);
        updateControl();
    }

    /**
     * 播放完成后显示重播提示
     */
    public void handleCompletion() {
        // Ends polling and shows the replay prompt, whose action button calls replay through
        // OnTipActionListener.
        handler.removeCallbacks(progressUpdater);
        updateControl();
        tipsView.showReplayTip();
    }

    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    public void onResume() {
        // Resumes only if onStop paused playback, autoplay is on and the engine is still paused;
        // the flag is cleared either way, so a later resume cannot start playback the user paused.
        if (resumeOnStart && autoPlay && getPlayerState() == AliPlayer.paused) {
            player.start();
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
            updateControl();
        }
        resumeOnStart = false;
    }

    public void onStop() {
        if (getPlayerState() == AliPlayer.started) {
            player.pause();
            // Marks that this pause came from the page stopping, for onResume.
            resumeOnStart = true;
            handler.removeCallbacks(progressUpdater);
            updateControl();
        }
    }

    public void onDestroy() {
        // Polling is removed before release so the runnable cannot query a released engine.
        handler.removeCallbacks(progressUpdater);
        player.release();
    }

    /**
     * 全屏时返回键先退出全屏，并返回 false 表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only in full screen outside local mode is back turned into leaving full screen;
        // otherwise true is returned and nothing changes here.
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full && !localPlayMode) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        // A request for the current mode does nothing, so orientation and the callback change only
        // on a real switch.
        if (mode == screenMode) {
            return;
        }
        screenMode = mode;
        controlView.setScreenMode(mode);
        // Orientation is requested only when the context is an Activity: sensor landscape for full
        // screen, portrait for small.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientationChangeCallback != null) {
            orientationChangeCallback.onOrientationChange(mode == AliyunScreenMode.Full, mode);
        }
    }

    private void updateControl() {
        // The control bar gets the playing flag, position and duration as the engine reports them.
        controlView.update(getPlayerState() == AliPlayer.started, player.getCurrentPosition(), player.getDuration());
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setNetConnectedListener(NetConnectedCallback callback) {
        netConnectedCallback = callback;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnStoppedListener(StopCallback callback) {
        stopCallback = callback;
    }

    public void setOrientationChangeListener(OrientationChangeCallback callback) {
        orientationChangeCallback = callback;
    }

    public void setOnTimeExpiredErrorListener(TimeExpiredCallback callback) {
        timeExpiredCallback = callback;
    }

    public void setOnSpeedClickListener(ControlView.SpeedClickCallback callback) {
        controlView.setOnSpeedClickListener(callback);
    }

    public void setOnShareClickListener(ControlView.ShareClickCallback callback) {
        controlView.setOnShareClickListener(callback);
    }

    public void setOnPlayStateBtnClickListener(PlayStateClickCallback callback) {
        playStateClickCallback = callback;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnSeekStartListener(SeekStartCallback callback) {
        seekStartCallback = callback;
    }

    public void setOnScreenBrightness(ScreenBrightnessCallback callback) {
        screenBrightnessCallback = callback;
    }

    public void setOnFinishListener(PlayerFinishCallback callback) {
        finishCallback = callback;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnTipClickListener(TipsView.TipsListener listener) {
        tipsView.setOnTipClickListener(listener);
    }

    public void setOnTipsViewBackClickListener(TipsBackClickListener listener) {
        tipsView.setOnTipsViewBackClickListener(listener);
    }

    public void setOnPlayNextClickListener(ControlView.PlayNextCallback callback) {
        controlView.setOnPlayNextClickListener(callback);
    }

    public interface PlayerFinishCallback {
        void onFinish();
    }

    public interface ScreenBrightnessCallback {
        void onScreenBrightness(int brightness);
    }

    public interface SeekStartCallback {
        void onSeekStart(int position);
    }

    public interface PlayStateClickCallback {
        void onPlayStateClick(int playerState);
    }

    public interface TimeExpiredCallback {
        void onTimeExpired();
    }

    public interface OrientationChangeCallback {
        void onOrientationChange(boolean isLandscape, AliyunScreenMode currentMode);
    }

    public interface NetConnectedCallback {
        void onNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
