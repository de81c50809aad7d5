/*
 * A downloader is built for a video whose row already exists; once it is prepared, the track
 * details are saved and begin either starts it or queues it. Progress, completion and error
 * callbacks update that row, save it and notify listeners. Completion, failure, pause and delete
 * free a slot and let next start the oldest waiting video. Four collections keyed by videoId hold
 * the state, and they are only changed under the instance lock. The prepare, start and pause entry
 * points run on the main thread.
 */
package com.talrozo.medical.helper.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.talrozo.medical.helper.download.util.GetPlayAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 课程视频的下载：每个视频一个下载器，同时最多下载 MAX_RUNNING 个，其余排队等待。
 * 视频的每次状态变化都存进它在 video.db 里的那一行（按 resourceId），再在主线程通知监听者。
 * 准备下载前，调用方先存好这一行（按 videoId 找到它）。
 */
public class AliyunDownloadManager {

    /**
     * A third video that becomes ready while two are running gets Waiting status instead of
     * starting.
     */
    public static final int MAX_RUNNING = 2;

    /**
     * Created on the first getInstance call; the Context given on later calls is ignored.
     */
    public static AliyunDownloadManager mInstance;

    public Context context;
    /**
     * runOnMain and executeDelete post here, so the work they hand off runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * running.
     */
    public final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    /** 按 videoId 的下载器和数据库行 */
    public final Map<String, AliMediaDownloader> downloaders = new HashMap<>();
    /**
     * Every callback for a video updates and saves this same cached row object.
     */
    public final Map<String, DBDownloadResourceVideoEntity> entities = new HashMap<>();
    /** 正在下载的和排队等待的 videoId */
    public final Set<String> running = new HashSet<>();
    /**
     * waiting is first in, first out: next always takes index 0.
     */
    public final List<String> waiting = new ArrayList<>();

    public AliyunDownloadManager(Context context) {
        // The application context is kept so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static AliyunDownloadManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AliyunDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new AliyunDownloadManager(context);
                }
            }
        }
        return mInstance;
    }

    public String getDownloadDir() {
        return AliyunDownloadHelper.getDownloadFilePath();
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * 用新的播放凭证准备下载；准备好后马上开始（或排队）
     */
    public void prepareDownload(final VidAuth vidAuth) {
        if (vidAuth == null) {
            return;
        }
        // Calls from other threads, such as the play-auth callback in start, are posted to the
        // main thread.
        runOnMain(() -> prepare(vidAuth));
    }

    private synchronized void prepare(VidAuth vidAuth) {
        final String videoId = vidAuth.getVid();
        // Without a saved row for this videoId the request is dropped, so callers must save the
        // row before preparing.
        DBDownloadResourceVideoEntity entity = AliyunDatabaseManager.getInstance().queryByVideoId(videoId);
        if (entity == null) {
            return;
        }
        // An earlier downloader for the same video is released and taken out of running and
        // waiting, so preparing again replaces its state rather than taking a second slot; its
        // file is kept.
        discard(videoId);
        final AliMediaDownloader downloader = AliDownloaderFactory.create(context);
        downloader.setSaveDir(getDownloadDir());
        downloader.setDataSource(vidAuth);
        // Each listener captures this downloader instance, so the handlers can tell callbacks from
        // a replaced downloader by comparing it with the map.
        downloader.setOnPreparedListener(mediaInfo -> onPrepared(videoId, downloader, mediaInfo));
        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                onProgress(videoId, downloader, percent);
            }

            @Override
            public void onProcessingProgress(int percent) {
                onFileProgress(videoId, downloader, percent);
            }
        });
        downloader.setOnCompletionListener(() -> onCompletion(videoId, downloader));
        downloader.setOnErrorListener(errorInfo -> onError(videoId, downloader, errorInfo.getCode()));
        // Both maps are filled before prepare(), because onPrepared reads them.
        downloaders.put(videoId, downloader);
        entities.put(videoId, entity);
        downloader.prepare();
    }

    /**
     * 继续下载。重启 App 后还没有下载器，先重新取播放凭证再准备。
     */
    public void startDownload(final DBDownloadResourceVideoEntity entity) {
        if (entity == null) {
            return;
        }
        runOnMain(() -> start(entity));
    }

    private synchronized void start(final DBDownloadResourceVideoEntity entity) {
        String videoId = entity.getVideoId();
        // A tracked video resumes only if it is neither running nor queued, so repeated starts
        // never take two slots.
        if (downloaders.containsKey(videoId)) {
            if (!running.contains(videoId) && !waiting.contains(videoId)) {
                begin(videoId);
            }
            return;
        }
        // With no downloader, for example after a restart, fresh auth is fetched by resourceId;
        // success goes back through prepareDownload, which again needs the row saved under this
        // videoId.
        GetPlayAuth.getPlayAuth(entity.getResourceId(), info -> {
            if (info == null) {
                // Here the caller's entity is marked as failed, because no cached row exists yet.
                runOnMain(() -> fail(entity, ErrorCode.ERROR_SERVER_POP_UNKNOWN));
            } else {
                prepareDownload(GetPlayAuth.getVidAuth(info));
            }
        });
    }

    public void pauseDownload(final DBDownloadResourceVideoEntity entity) {
        if (entity == null) {
            return;
        }
        runOnMain(() -> pause(entity));
    }

    private synchronized void pause(DBDownloadResourceVideoEntity entity) {
        String videoId = entity.getVideoId();
        AliMediaDownloader downloader = downloaders.get(videoId);
        // The cached row is preferred, so the new status lands on the object listeners have
        // already seen.
        DBDownloadResourceVideoEntity row = entities.containsKey(videoId) ? entities.get(videoId) : entity;
        if (downloader != null) {
            // stop keeps the downloader in the map, so a later start can call begin without new
            // auth.
            downloader.stop();
        }
        // Only a video that held a running slot lets next start another; pausing a queued one
        // frees nothing.
        boolean freed = running.remove(videoId);
        waiting.remove(videoId);
        row.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Stoped));
        AliyunDatabaseManager.getInstance().save(row);
        for (AliyunDownloadInfoListener listener : listeners) {
            listener.onStop(row);
        }
        if (freed) {
            next();
        }
    }

    /**
     * 停止下载并删掉文件；数据库里的行由调用方删除。可在后台线程调用。
     */
    public void executeDelete(final DBDownloadResourceVideoEntity entity) {
        if (entity == null) {
            return;
        }
        boolean freed;
        synchronized (this) {
            String videoId = entity.getVideoId();
            // Unlike pause, this removes all tracking, so a later startDownload has to fetch auth
            // again.
            AliMediaDownloader downloader = downloaders.remove(videoId);
            entities.remove(videoId);
            freed = running.remove(videoId);
            waiting.remove(videoId);
            if (downloader != null) {
                downloader.deleteFile();
                downloader.release();
            }
            if (entity.getSavePath() != null) {
                new File(entity.getSavePath()).delete();
            }
        }
        final boolean startNext = freed;
        // Listeners and next run later on the main thread, outside the first lock; next takes the
        // lock again because begin changes the shared collections.
        handler.post(() -> {
            for (AliyunDownloadInfoListener listener : listeners) {
                listener.onDelete(entity);
            }
            if (startNext) {
                synchronized (AliyunDownloadManager.this) {
                    next();
                }
            }
        });
    }

    private synchronized void onPrepared(String videoId, AliMediaDownloader downloader, MediaInfo mediaInfo) {
        // Ignores callbacks from a downloader that discard or delete has already replaced.
        if (downloaders.get(videoId) != downloader) {
            return;
        }
        DBDownloadResourceVideoEntity entity = entities.get(videoId);
        // The first track is selected, and its index is stored as qualityIndex in the row.
        TrackInfo track = mediaInfo.getTrackInfos().get(0);
        downloader.selectItem(track.getIndex());
        entity.setResouceFileSize(track.getVodFileSize());
        entity.setResouceDuration(mediaInfo.getDuration());
        entity.setQuality(track.getVodDefinition());
        entity.setQualityIndex(track.getIndex());
        entity.setFormat(track.getVodFormat());
        entity.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Prepared));
        AliyunDatabaseManager.getInstance().save(entity);
        for (AliyunDownloadInfoListener listener : listeners) {
            listener.onPrepared(entity);
        }
        begin(videoId);
    }

    /**
     * 有空位就开始下载，否则排队
     */
    private void begin(String videoId) {
        DBDownloadResourceVideoEntity entity = entities.get(videoId);
        // With running = {a, b}, video c is appended to waiting as Waiting; when a finishes, next
        // removes c from waiting and starts it.
        if (running.size() < MAX_RUNNING) {
            running.add(videoId);
            // begin expects both downloaders and entities to hold this videoId.
            downloaders.get(videoId).start();
            entity.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Started));
            AliyunDatabaseManager.getInstance().save(entity);
            for (AliyunDownloadInfoListener listener : listeners) {
                listener.onStart(entity);
            }
        } else {
            waiting.add(videoId);
            entity.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Waiting));
            AliyunDatabaseManager.getInstance().save(entity);
            for (AliyunDownloadInfoListener listener : listeners) {
                listener.onWait(entity);
            }
        }
    }

    /**
     * 空出位置后开始排在最前面的
     */
    private void next() {
        // Starts at most one video per call, matching the one slot just freed.
        if (!waiting.isEmpty() && running.size() < MAX_RUNNING) {
            begin(waiting.remove(0));
        }
    }

    private synchronized void onProgress(String videoId, AliMediaDownloader downloader, int percent) {
        if (downloaders.get(videoId) != downloader) {
            return;
        }
        DBDownloadResourceVideoEntity entity = entities.get(videoId);
        entity.setProgress(percent);
        AliyunDatabaseManager.getInstance().save(entity);
        for (AliyunDownloadInfoListener listener : listeners) {
            listener.onProgress(entity, percent);
        }
    }

    private synchronized void onFileProgress(String videoId, AliMediaDownloader downloader, int percent) {
        if (downloaders.get(videoId) != downloader) {
            return;
        }
        DBDownloadResourceVideoEntity entity = entities.get(videoId);
        entity.setFileHandleProgress(percent);
        AliyunDatabaseManager.getInstance().save(entity);
        for (AliyunDownloadInfoListener listener : listeners) {
            listener.onFileProgress(entity);
        }
    }

    private synchronized void onCompletion(String videoId, AliMediaDownloader downloader) {
        if (downloaders.get(videoId) != downloader) {
            return;
        }
        // A finished video leaves all tracking; its file path is read before the downloader is
        // released.
        DBDownloadResourceVideoEntity entity = entities.remove(videoId);
        downloaders.remove(videoId);
        running.remove(videoId);
        entity.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Completed));
        // Progress is set to 100 whatever percent was last reported.
        entity.setProgress(100);
        entity.setSavePath(downloader.getFilePath());
        downloader.release();
        AliyunDatabaseManager.getInstance().save(entity);
        for (AliyunDownloadInfoListener listener : listeners) {
            listener.onCompletion(entity);
        }
        next();
    }

    private synchronized void onError(String videoId, AliMediaDownloader downloader, ErrorCode code) {
        if (downloaders.get(videoId) != downloader) {
            return;
        }
        DBDownloadResourceVideoEntity entity = entities.get(videoId);
        // discard comes before fail so the slot is already free when fail calls next.
        discard(videoId);
        fail(entity, code);
    }

    private synchronized void fail(DBDownloadResourceVideoEntity entity, ErrorCode code) {
        entity.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Error));
        AliyunDatabaseManager.getInstance().save(entity);
        for (AliyunDownloadInfoListener listener : listeners) {
            // The error's name serves as the message, and the last argument is empty.
            listener.onError(entity, code, code.name(), "");
        }
        next();
    }

    /**
     * 放下一个视频的下载器，不删文件
     */
    private void discard(String videoId) {
        AliMediaDownloader old = downloaders.remove(videoId);
        entities.remove(videoId);
        running.remove(videoId);
        waiting.remove(videoId);
        if (old != null) {
            old.release();
        }
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, keeping call order; other threads post it to
        // the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
