/*
 * Single-method callback invoked after playback stops.
 */
package app.common.player.listener;

/**
 * 播放器停止播放后的回调
 */
public interface StopCallback {
    void onStop();
}
