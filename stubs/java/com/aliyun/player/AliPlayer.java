// Plain stand-in for the Aliyun VOD player SDK (com.aliyun.player), a vendor video service and renderer
// that can't run here; written from the calls of the app's own player view (com.talrozo.player).
// No picture is decoded or drawn: a source is checked as far as it can be here (a VidAuth needs a video
// id and a play credential, a local file must exist), then the player goes prepared -> first frame ->
// playing, and its clock runs on the main looper until the end of the media, where it completes.
// Every source is given the same length, DURATION, since nothing is decoded. Callbacks come on the main thread.
package com.aliyun.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.File;

public class AliPlayer {

    /** Player states, as the app reads them from its player view. */
    public static final int idle = 0;
    public static final int initalized = 1;
    public static final int prepared = 2;
    public static final int started = 3;
    public static final int paused = 4;
    public static final int stopped = 5;
    public static final int completion = 6;
    public static final int error = 7;

    /** The length of every source, in ms. */
    public static final long DURATION = 30 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = idle;
    private boolean autoPlay;
    private boolean loop;
    private Object source;
    private boolean rendered;
    /** Position when the clock last stopped or was set, and the uptime the clock last started at. */
    private long position;
    private long startedAt;
    /** Counts sources: a callback posted for an earlier source is dropped. */
    private int generation;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnSeekCompleteListener onSeekCompleteListener;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            if (loop) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(end, DURATION);
                return;
            }
            position = DURATION;
            state = completion;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    AliPlayer(Context context) {
    }

    public void setDataSource(VidAuth vidAuth) {
        reset();
        source = vidAuth;
        state = initalized;
    }

    public void setDataSource(UrlSource urlSource) {
        reset();
        source = urlSource;
        state = initalized;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Opens the source; ends in onPrepared (and, with auto play, playback) or onError. */
    public void prepare() {
        if (source == null) {
            return;
        }
        final int current = ++generation;
        final ErrorCode failure = check(source);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != generation) {
                    return;
                }
                if (failure != null) {
                    state = error;
                    if (onErrorListener != null) {
                        ErrorInfo info = new ErrorInfo();
                        info.setCode(failure);
                        onErrorListener.onError(info);
                    }
                    return;
                }
                state = prepared;
                rendered = false;
                position = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && state == prepared) {
                    start();
                }
            }
        });
    }

    private static ErrorCode check(Object source) {
        if (source instanceof VidAuth) {
            VidAuth auth = (VidAuth) source;
            if (TextUtils.isEmpty(auth.getVid()) || TextUtils.isEmpty(auth.getPlayAuth())) {
                return ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME;
            }
            return null;
        }
        String uri = ((UrlSource) source).getUri();
        if (TextUtils.isEmpty(uri)) {
            return ErrorCode.ERROR_SERVER_POP_UNKNOWN;
        }
        Uri parsed = Uri.parse(uri);
        if (parsed.getScheme() == null || "file".equals(parsed.getScheme())) {
            File file = new File(parsed.getScheme() == null ? uri : parsed.getPath());
            if (!file.isFile()) {
                return ErrorCode.ERROR_SERVER_POP_UNKNOWN;
            }
        }
        return null;
    }

    public void start() {
        if (state != prepared && state != paused && state != completion) {
            return;
        }
        if (state == completion) {
            position = 0;
        }
        state = started;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        handler.postDelayed(end, DURATION - position);
        if (!rendered) {
            rendered = true;
            final int current = generation;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current == generation && onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state != started) {
            return;
        }
        position = getCurrentPosition();
        state = paused;
        handler.removeCallbacks(end);
    }

    public void stop() {
        if (state == started) {
            position = getCurrentPosition();
        }
        handler.removeCallbacks(end);
        generation++;
        if (state != idle) {
            state = stopped;
        }
    }

    public void seekTo(long millis) {
        position = Math.max(0, Math.min(DURATION, millis));
        if (state == started) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(end);
            handler.postDelayed(end, DURATION - position);
        }
        final int current = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == generation && onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getCurrentPosition() {
        if (state == started) {
            return Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    public long getDuration() {
        return state == idle || state == initalized || state == error ? 0 : DURATION;
    }

    public int getState() {
        return state;
    }

    private void reset() {
        handler.removeCallbacks(end);
        generation++;
        source = null;
        position = 0;
        rendered = false;
        state = idle;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onRenderingStartListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onSeekCompleteListener = null;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }
}
