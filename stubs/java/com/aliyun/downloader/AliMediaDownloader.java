// Plain stand-in for the Aliyun VOD downloader SDK (com.aliyun.downloader), a vendor video service that
// can't run here; written from the calls of the app's download manager.
// Preparing checks the source (a video id and a play credential) and offers one track; downloading
// writes that track's bytes into the save folder, one chunk every CHUNK_INTERVAL ms on the main looper,
// reporting progress after each chunk, then completes. A stopped download resumes from the bytes
// already written. The video service itself can't be reached, so the bytes are filler.
// Test hook: setTestError(code) makes every later prepare fail with that code until it is set to null.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public class AliMediaDownloader {

    /**
     * Every prepared video reports this one fixed track size, 2 MiB (2 * 1024 * 1024 bytes),
     * whatever its id, unlike the SDK, where each track's size comes from the video service.
     */
    public static final long TRACK_SIZE = 2 * 1024 * 1024L;
    public static final int CHUNK = 256 * 1024;
    public static final long CHUNK_INTERVAL = 200L;

    private static ErrorCode testError;

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String saveDir;
    private VidAuth source;
    private TrackInfo track;
    private File file;
    private boolean running;
    private OnPreparedListener onPreparedListener;
    private OnProgressListener onProgressListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private final Runnable writeChunk = new Runnable() {
        @Override
        public void run() {
            writeNextChunk();
        }
    };

    AliMediaDownloader() {
    }

    public static void setTestError(ErrorCode code) {
        testError = code;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void setDataSource(VidAuth vidAuth) {
        this.source = vidAuth;
    }

    public synchronized void prepare() {
        final ErrorCode failure;
        if (testError != null) {
            failure = testError;
        } else if (source == null || TextUtils.isEmpty(source.getVid()) || TextUtils.isEmpty(source.getPlayAuth())) {
            failure = ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME;
        } else {
            failure = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    fail(failure);
                    return;
                }
                MediaInfo info = new MediaInfo(source.getVid(), AliPlayer.DURATION,
                        Collections.singletonList(new TrackInfo(0, "SD", TRACK_SIZE, "mp4")));
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(info);
                }
            }
        });
    }

    /**
     * In this stub the index is not checked against the prepared tracks: any index gives a new SD
     * mp4 track of TRACK_SIZE, whereas the SDK chooses among the tracks it reported in onPrepared.
     */
    public synchronized void selectItem(int index) {
        track = new TrackInfo(index, "SD", TRACK_SIZE, "mp4");
        file = new File(saveDir, source.getVid() + "_" + track.getVodDefinition() + "." + track.getVodFormat());
    }

    public synchronized void start() {
        if (running || track == null) {
            return;
        }
        running = true;
        handler.postDelayed(writeChunk, CHUNK_INTERVAL);
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(writeChunk);
    }

    public synchronized String getFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public synchronized void deleteFile() {
        stop();
        if (file != null) {
            file.delete();
        }
    }

    public synchronized void release() {
        stop();
        onPreparedListener = null;
        onProgressListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    private void writeNextChunk() {
        int percent;
        synchronized (this) {
            if (!running) {
                return;
            }
            try {
                file.getParentFile().mkdirs();
                long written = file.length();
                int size = (int) Math.min(CHUNK, track.getVodFileSize() - written);
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    out.write(new byte[size]);
                }
                percent = (int) (file.length() * 100 / track.getVodFileSize());
            } catch (IOException e) {
                running = false;
                percent = -1;
            }
            if (percent >= 0 && percent < 100) {
                handler.postDelayed(writeChunk, CHUNK_INTERVAL);
            } else {
                running = false;
            }
        }
        if (percent < 0) {
            fail(ErrorCode.ERROR_SERVER_POP_UNKNOWN);
            return;
        }
        if (onProgressListener != null) {
            onProgressListener.onDownloadingProgress(percent);
        }
        if (percent >= 100) {
            if (onProgressListener != null) {
                onProgressListener.onProcessingProgress(100);
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    }

    private void fail(ErrorCode code) {
        if (onErrorListener != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            onErrorListener.onError(info);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
