/*
 * Shows a course's cover and resource list and plays one resource at a time in the embedded
 * player, posting watch position and study time to the server. Loading starts with the
 * course-detail request; its reply fills the list and, when the launch intent named a resource,
 * requests that resource's play authorisation, the same request used by list taps, the next button
 * and automatic moves after completion. Each authorisation reply replaces resourcePlayInfo, the
 * shared state the playback handlers check, and startPlayback then plays a completed local
 * download if there is one and streams otherwise. A one-second study timer counts time until
 * recordWatchProgress posts it and resets it. Player events reach private handlers through nested
 * listener classes that hold the activity through a WeakReference.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.DownloadStatus;
import com.talrozo.medical.helper.download.util.GetPlayAuth;
import com.talrozo.medical.helper.download.util.RxJavaThreadUtils;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.CourseResourceEntity;
import com.talrozo.medical.http.entity.GoodsCourseDetailEntity;
import com.talrozo.medical.http.entity.ResourcePlayInfoEntity;
import com.talrozo.medical.project.adapter.PlayCourseAdapter;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.widget.HintLayout;
import com.talrozo.player.util.AliyunScreenMode;
import com.talrozo.player.view.control.ControlView;
import com.talrozo.player.view.tipsview.TipsView;
import com.talrozo.player.widget.AliyunVodPlayerView;

import com.talrozo.medical.GlideApp;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.main.ui.course.action.LoadErrorHandler;
import app.common.util.PrefsStore;
import app.common.player.config.AppConfig;
import app.common.player.listener.StopCallback;
import app.common.player.util.ScreenUtils;
import app.common.player.util.TabletUtils;
import app.common.player.view.tips.TipsBackClickListener;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述: 播放课程的资源
 */
public class PlayCourseActivity extends MyShareActivity implements PageView {

    /**
     * Container whose layout params updateScreenLayout rewrites: 16:9 of the screen width in
     * portrait, filling the screen in landscape.
     */
    @BindView(R.id.fl_playview_container)
    public FrameLayout flPlayviewContainer;
    /**
     * Player view that receives sources from startPlayback and reports its events to the listeners
     * registered in bindPlayerListeners.
     */
    @BindView(R.id.player_view)
    public AliyunVodPlayerView playerView;
    /**
     * Course cover loaded by loadCourseDetail; hidden once a play-auth reply arrives or the first
     * frame renders.
     */
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Course id read from the "id" extra; it builds the detail URL, and while it is 0 the share
     * button does nothing.
     */
    public int courseId;
    public PlayCourseAdapter adapter;
    /**
     * Pending play-auth request, kept so cancelPlayAuthRequest can drop it when a newer request
     * starts or the activity is destroyed, leaving only the latest reply to set resourcePlayInfo.
     */
    public Disposable playAuthDisposable;
    public int playIndex;

    /**
     * Play info of the resource now selected; null until the first play-auth reply, and the
     * handlers that need a resource return early while it is null.
     */
    public ResourcePlayInfoEntity resourcePlayInfo;

    /**
     * Subscription of the study timer; null while the timer is stopped, which is how
     * startStudyTimer avoids starting a second one.
     */
    public Disposable studyTimerDisposable;
    /**
     * Seconds counted by the study timer since it last started; reset to 0 by stopStudyTimer, and
     * a value of 0 stops recordWatchProgress from posting.
     */
    public long studyDuration = 0;



    /**
     * Launches the screen for a course; a resourceId of 0 leaves out the "resouceId" extra, which
     * loadResourceFromIntent reads back under that same key and treats 0 as no resource to start.
     */
    public static final void start(Context context, int id, int resourceId) {
        Intent intent = new Intent(context, PlayCourseActivity.class);
        intent.putExtra("id", id);
        if (resourceId != 0) {
            intent.putExtra("resouceId", resourceId);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_center_activity_play_course;
    }

    @Override
    public void initData() {
        // The course id has to be set before loadCourseDetail, which formats it into the request
        // path.
        courseId = getInt("id");
        loadCourseDetail();
    }

    @Override
    public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new PlayCourseAdapter());
        // Tapping the resource already loaded only shows a toast; any other resource first posts
        // progress for the current one, while the player position still belongs to it, and then
        // requests the tapped resource's play authorisation, which replaces resourcePlayInfo.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                CourseResourceEntity courseResourceEntity = adapter.getItem(position);
                if (resourcePlayInfo != null && resourcePlayInfo.getResourceId() == courseResourceEntity.getResourceId()) {
                    toastRes(R.string.video_is_playing);
                } else {
                    recordWatchProgress(playerView.getCurrentPosition());
                    loadPlayAuth(courseResourceEntity.getResourceId());
                }
            }
        });


        adapter.setOnResourceActionListener(new PlayCourseAdapter.ResourceActionListener() {

            @Override
            public void onResourceQuizClick(long resourceId) {
                // 练习
                DoQuestionActivity.startRandom(PlayCourseActivity.this, (int) resourceId);
            }

            // A row's play button drives the shared player: after completion it replays from the
            // start and marks the row playing, after an error it sets the source again through
            // startPlayback, and in any other state switchPlayerState toggles playback.
            @Override
            public void onResourcePlayClick(long resourceId) {
                // 播放
                if (playerView.getPlayerState() == AliPlayer.completion) {
                    playerView.replay();
                    updateAdapterPlayingState(true);
                } else if (playerView.getPlayerState() == AliPlayer.error) {
                    startPlayback();
                } else {
                    playerView.switchPlayerState();
                }
            }
        });

        bindPlayerListeners();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the player container whenever the orientation changes.
        updateScreenLayout();
    }

    /**
     * Cancels the pending play-auth request and releases the player before stopping the timer;
     * stopStudyTimer zeroes studyDuration, so seconds not yet posted by recordWatchProgress are
     * dropped here.
     */
    @Override
    public void onDestroy() {
        cancelPlayAuthRequest();
        if (playerView != null) {
            playerView.onDestroy();
        }
        stopStudyTimer();
        super.onDestroy();
    }

    /**
     * When the player view returns false for the key, false is returned without calling the
     * superclass, so the activity's default key handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerView != null) {
            if (!playerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reapplies the orientation layout and, when background play is off, turns autoplay back on
     * and resumes the player that onStop halted.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateScreenLayout();
        if (!AppConfig.backgroundPlay) {
            if (null != playerView) {
                playerView.setAutoPlay(true);
                playerView.onResume();
            }
        }
    }

    /**
     * With background play off, leaving the screen halts the player, clears the row's playing mark
     * and posts progress; with it on, playback keeps running.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!AppConfig.backgroundPlay) {
            if (null != playerView) {
                playerView.setAutoPlay(false);
                playerView.onStop();
                updateAdapterPlayingState(false);
                recordWatchProgress(playerView.getCurrentPosition());
            }
        }
    }

    /**
     * Applies the orientation layout again whenever window focus changes, including the landscape
     * system-bar flags.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateScreenLayout();
    }

    /**
     * Maps the player's 0 to 100 brightness onto the window's 0.0 to 1.0 scale, e.g. 60 becomes
     * 0.6.
     */
    private void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 100.0f;
        window.setAttributes(lp);
    }

    /**
     * The PageView methods below delegate to PageViewHelper, passing this activity.
     */
    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawableId, stringId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawable, hint, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int id) {
        PageViewHelper.showLoading(this, id);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        PageViewHelper.showEmpty(this);
    }

    /**
     * Chooses a source for resourcePlayInfo: the download database is queried on a background
     * thread, then on the UI thread a download whose status is Completed plays from its saved
     * path, while no row or an unfinished download is streamed with a VidAuth built from the play
     * info. Does nothing while no play info is loaded.
     */
    private void startPlayback() {
        if (resourcePlayInfo == null) {
            return;
        }
        RxJavaThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                final DBDownloadResourceVideoEntity dbDownloadResourceVideoEntity =
                        AliyunDatabaseManager.getInstance().queryByResouceId(resourcePlayInfo.getResourceId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (dbDownloadResourceVideoEntity != null && DownloadStatus.getStatusCode(DownloadStatus.Completed) ==
                                dbDownloadResourceVideoEntity.getStatus()) {
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(dbDownloadResourceVideoEntity.getSavePath());
                            playerView.setLocalSource(urlSource);
                            Log.e("asdf", "run: ==================播放本地");
                        } else {
                            VidAuth vidAuth = GetPlayAuth.getVidAuth(resourcePlayInfo);
                            playerView.setAuthInfo(vidAuth);
                            Log.e("asdf", "run: ==================播放网络");
                        }
                    }
                });

            }
        });
        // Marks the row playing right away, before the background lookup has set a source.
        updateAdapterPlayingState(true);
    }

    /**
     * Retry path for tips errors: with a resource id it sets the source again through
     * startPlayback, otherwise it asks the player to retry its current source.
     */
    private void resumePlayback() {
        if (resourcePlayInfo.getResourceId() != 0) {
            startPlayback();
        } else {
            if (playerView != null) {
                playerView.retry();
            }
        }
    }


    /**
     * Runs after the list is filled; a nonzero "resouceId" extra starts that resource as if its
     * row had been tapped.
     */
    private void loadResourceFromIntent() {
        int resourceId = getInt("resouceId");
        if (resourceId != 0) {
            loadPlayAuth(resourceId);
        }
    }

    /**
     * Download opens the resource selection for this course; share is ignored while courseId is 0.
     */
    @OnClick({R.id.tv_download, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                SelectResourceDownloadActivity.start(this, courseId);
                break;
            case R.id.tv_share:
                if (courseId == 0) {
                    return;
                }
                shareWithConfirm(ShareType.SHARE_TYPE_GOODS_COURSE, (long) courseId, null);
                break;
        }
    }

    /**
     * Shows the loading state and fetches the course detail. On success the cover is loaded
     * centre-cropped, the list is filled only when the reply has a resource list, the resource
     * named in the intent is requested, and the page shows as complete; on failure the error state
     * gets a LoadErrorHandler as its click listener.
     */
    private void loadCourseDetail() {
        showLoading();
        rxhttp.RxHttpNoBodyParam request = rxhttp.RxHttp.get(String.format("/app/course/detail/%d", courseId))
                .setAssemblyEnabled(false);
        request.asResponse(GoodsCourseDetailEntity.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(courseDetailEntity -> {
                    GlideApp.with(ivCover)
                            .load(courseDetailEntity.getCoverKey())
                            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                            .into(ivCover);
                    if (courseDetailEntity.getResourceList() != null) {
                        adapter.setNewData(courseDetailEntity.getResourceList());
                    }
                    loadResourceFromIntent();
                    showComplete();
                }, throwable -> {
                    showError(new LoadErrorHandler(PlayCourseActivity.this));
                });
    }


    /**
     * Starts a stream that ticks at once and then every second, adding one to studyDuration on the
     * main thread per tick; with Long.MAX_VALUE as the count it runs until disposed. A call while
     * it runs is ignored, so ticks are never counted twice.
     */
    private void startStudyTimer() {
        if (studyTimerDisposable == null) {
            studyTimerDisposable = io.reactivex.rxjava3.core.Flowable.intervalRange(0L, Long.MAX_VALUE, 0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        studyDuration += 1;
                    }).doOnComplete(() -> {
                    }).subscribe();
        }
    }

    /**
     * Disposes the timer and clears both the handle and the count, so the next startStudyTimer
     * counts from 0 again.
     */
    private void stopStudyTimer() {
        if (studyTimerDisposable != null) {
            studyTimerDisposable.dispose();
            studyTimerDisposable = null;
        }
        studyDuration = 0;
    }

    /**
     * Sizes the player container for the current orientation. Portrait leaves full screen and sets
     * the height to 9/16 of the screen width, e.g. 1080 px gives 1080 × 9 / 16 = 607.5, cast to
     * 607. Landscape fills both dimensions, and on phones but not tablets also makes the window
     * full screen with hidden, sticky-immersive system bars.
     */
    private void updateScreenLayout() {
        if (playerView != null) {
            int type = getResources().getConfiguration().orientation;
            if (type == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.VISIBLE);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) flPlayviewContainer
                        .getLayoutParams();
                p.height = (int) (ScreenUtils.getScreenWidth(this) * 9.0f / 16);
                p.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if (type == Configuration.ORIENTATION_LANDSCAPE) {
                if (!TabletUtils.isTablet()) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) flPlayviewContainer
                        .getLayoutParams();
                p.height = LinearLayout.LayoutParams.MATCH_PARENT;
                p.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Disposes the pending play-auth request only when one exists and is not already disposed;
     * calling it with nothing pending does nothing.
     */
    private void cancelPlayAuthRequest() {
        if (playAuthDisposable == null) {
            return;
        }

        if (playAuthDisposable.isDisposed()) {
            return;
        }

        playAuthDisposable.dispose();
    }


    /**
     * Sets the player to keep the screen on, autoplay and not loop, then registers one listener
     * per player event. Each listener reaches the activity through a WeakReference and forwards
     * only while get() still returns it.
     */
    private void bindPlayerListeners() {
        playerView.setKeepScreenOn(true);
        playerView.setAutoPlay(true);
        playerView.setLoop(false);
        // 准备完成监听
        playerView.setOnPreparedListener(new PreparedListener(this));
        // 网络连接监听
        playerView.setNetConnectedListener(new NetConnectedListener(this));
        // 播放完成监听
        playerView.setOnCompletionListener(new CompletionListener(this));
        // 首帧显示监听
        playerView.setOnFirstFrameStartListener(new RenderingStartListener(this));
        // 停止后监听
        playerView.setOnStoppedListener(new StoppedListener(this));

        playerView.setOrientationChangeListener(new ScreenModeListener(this));

        // 播放时间过期监听
        playerView.setOnTimeExpiredErrorListener(new TimeExpiredListener(this));

        playerView.setOnSpeedClickListener(new SpeedClickListener(this));

        playerView.setOnShareClickListener(new ShareClickListener(this));

        playerView.setOnPlayStateBtnClickListener(new PlayStateListener(this));

        playerView.setOnSeekCompleteListener(new SeekCompleteListener(this));

        playerView.setOnSeekStartListener(new SeekStartListener(this));

        playerView.setOnScreenBrightness(new BrightnessListener(this));

        playerView.setOnFinishListener(new FinishListener(this));

        playerView.setOnErrorListener(new ErrorListener(this));

        playerView.setOnInfoListener(new InfoListener(this));

        playerView.setOnTipClickListener(new TipsClickListener(this));

        playerView.setOnTipsViewBackClickListener(new TipsViewBackListener(this));

        playerView.setOnPlayNextClickListener(new PlayNextListener(this));

        // Mobile-network play is allowed only when the stored "isAllow4GPlay" preference is true;
        // it defaults to false.
        boolean allow4GPlay = PrefsStore.getInstance("spAppName").getBoolean("isAllow4GPlay", false);
        if (allow4GPlay) {
            playerView.allowMobileNetworkPlay();
        }
    }

    /**
     * Forwards player info events to onPlayerInfo.
     */
    public static class InfoListener implements IPlayer.OnInfoListener {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public InfoListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onPlayerInfo(infoBean);
            }
        }
    }

    private void onPlayerInfo(InfoBean infoBean) {

    }

    /**
     * Forwards player errors to onPlayerError.
     */
    public static class ErrorListener implements IPlayer.OnErrorListener {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public ErrorListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onPlayerError(errorInfo);
            }
        }
    }

    /**
     * On an error, the position reached is posted before the row is shown as not playing.
     */
    private void onPlayerError(ErrorInfo errorInfo) {
        // the error codes are read but not acted upon
        int errorCode = errorInfo.getCode().getValue();
        int value = ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue();
        recordWatchProgress(playerView.getCurrentPosition());
        updateAdapterPlayingState(false);
    }

    /**
     * Closes the screen when the back button in the player's tips view is pressed.
     */
    public static class TipsViewBackListener implements TipsBackClickListener {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public TipsViewBackListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onBackClick() {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Handles buttons in the player's tips view; only retry and exit act on the screen.
     */
    public static class TipsClickListener implements TipsView.TipsListener {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public TipsClickListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onContinuePlay() {

        }

        /**
         * A loading timeout retries the player's current source; other errors go through
         * resumePlayback, which sets the source again when a resource is loaded.
         */
        @Override
        public void onRetryPlay(int errorCode) {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                if (errorCode == ErrorCode.ERROR_LOADING_TIMEOUT.getValue()) {
                    activity.playerView.retry();
                } else {
                    activity.resumePlayback();
                }
            }
        }

        @Override
        public void onExit() {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onStopPlay() {

        }

        @Override
        public void onReplay() {

        }

        @Override
        public void onRefreshSts() {

        }

        @Override
        public void onWait() {

        }
    }

    /**
     * Closes the screen when the player view reports that it has finished.
     */
    public static class FinishListener implements AliyunVodPlayerView.PlayerFinishCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public FinishListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Applies a brightness change to the window through setScreenBrightness and also to the player
     * view.
     */
    public static class BrightnessListener implements AliyunVodPlayerView.ScreenBrightnessCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public BrightnessListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.setScreenBrightness(brightness);
                if (activity.playerView != null) {
                    activity.playerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Forwards the seek start position to onSeekStarted.
     */
    public static class SeekStartListener implements AliyunVodPlayerView.SeekStartCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public SeekStartListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onSeekStart(int postion) {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onSeekStarted(postion);
            }
        }
    }

    private void onSeekStarted(int postion) {

    }

    /**
     * Forwards seek completion to onSeekCompleted.
     */
    public static class SeekCompleteListener implements IPlayer.OnSeekCompleteListener {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public SeekCompleteListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onSeekComplete() {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    private void onSeekCompleted() {

    }

    /**
     * Forwards the state reported by the play/pause button to onPlayStateChanged.
     */
    public static class PlayStateListener implements AliyunVodPlayerView.PlayStateClickCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public PlayStateListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlayStateClick(int playerState) {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onPlayStateChanged(playerState);
            }
        }
    }

    /**
     * Reacts to the state the button callback reports: started clears the row's playing mark and
     * posts progress, which also stops the study timer; paused marks the row playing and starts
     * the timer again.
     */
    private void onPlayStateChanged(int playerState) {
        if (playerState == AliPlayer.started) {
            updateAdapterPlayingState(false);
            recordWatchProgress(playerView.getCurrentPosition());
        } else if (playerState == AliPlayer.paused) {
            updateAdapterPlayingState(true);
            startStudyTimer();
        }
    }

    /**
     * Forwards the player's share button to onShareClick.
     */
    public static class ShareClickListener implements ControlView.ShareClickCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public ShareClickListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onShareClick() {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onShareClick();
            }
        }
    }

    private void onShareClick() {

    }

    /**
     * Forwards the player's speed button to onSpeedClick.
     */
    public static class SpeedClickListener implements ControlView.SpeedClickCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public SpeedClickListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onSpeedClick() {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onSpeedClick();
            }
        }
    }

    private void onSpeedClick() {

    }

    /**
     * Forwards play-time expiry to onTimeExpired.
     */
    public static class TimeExpiredListener implements AliyunVodPlayerView.TimeExpiredCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public TimeExpiredListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onTimeExpired() {
            PlayCourseActivity PlayCourseActivity = activityWeakRef.get();
            if (PlayCourseActivity != null) {
                PlayCourseActivity.onTimeExpired();
            }
        }
    }

    private void onTimeExpired() {

    }

    /**
     * Receives orientation changes from the player view; the container layout itself is set by
     * updateScreenLayout.
     */
    public static class ScreenModeListener implements AliyunVodPlayerView.OrientationChangeCallback {

        public final WeakReference<PlayCourseActivity> activityWeakRef;

        public ScreenModeListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onOrientationChange(boolean isCurrentLandscape, AliyunScreenMode currentScreenMode) {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                if (currentScreenMode == AliyunScreenMode.Small) {
                    // neither screen mode needs any handling here
                }
            }
        }
    }


    /**
     * Forwards player stop events to onPlayerStopped.
     */
    public static class StoppedListener implements StopCallback {

        public WeakReference<PlayCourseActivity> activityWeakRef;

        public StoppedListener(PlayCourseActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onStop() {
            PlayCourseActivity activity = activityWeakRef.get();
            if (activity != null) {
                activity.onPlayerStopped();
            }
        }
    }

    private void onPlayerStopped() {

    }




    /**
     * Forwards the end of playback to onPlayCompleted.
     */
    public static class CompletionListener implements IPlayer.OnCompletionListener {
        public WeakReference<PlayCourseActivity> activityWeakReference;

        public CompletionListener(PlayCourseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            PlayCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayCompleted();
            }
        }
    }

    /**
     * Posts position 0 so the resource starts from the beginning next time, since
     * onRenderingStarted skips seeking for 0, then lets the player view handle completion, clears
     * the playing mark and tries the next resource as an automatic move. recordWatchProgress has
     * already zeroed studyDuration, so the record inside playNextResource returns early and only
     * the 0 position is posted.
     */
    private void onPlayCompleted() {
        if (playerView == null) {
            return;
        }
        recordWatchProgress(0);
        playerView.handleCompletion();
        updateAdapterPlayingState(false);
        // 播放完了之后需要根据设置，是否自动播放下一条，并且和手动点击下一天也分开
        playNextResource(false);
    }

    /**
     * Forwards the prepared event to onPlayerPrepared.
     */
    public static class PreparedListener implements IPlayer.OnPreparedListener {
        public WeakReference<PlayCourseActivity> activityWeakReference;

        public PreparedListener(PlayCourseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            PlayCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPlayerPrepared();
            }
        }
    }

    private void onPlayerPrepared() {

    }

    // 播放下一条
    public static class PlayNextListener implements ControlView.PlayNextCallback {
        /**
         * The next button calls playNextResource as user-triggered, so the auto-play preference is
         * not consulted.
         */
        public WeakReference<PlayCourseActivity> activityWeakReference;

        public PlayNextListener(PlayCourseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayNextClick() {
            PlayCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.playNextResource(true);
            }
        }
    }


    /**
     * Forwards network connect and disconnect reports to their handlers.
     */
    public class NetConnectedListener implements AliyunVodPlayerView.NetConnectedCallback {
        public WeakReference<PlayCourseActivity> activityWeakReference;

        public NetConnectedListener(PlayCourseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onNetConnected(boolean isReconnect) {
            PlayCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onNetworkStateChanged(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            PlayCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onNetworkUnavailable();
            }
        }
    }

    private void onNetworkStateChanged(boolean isReconnect) {

    }

    private void onNetworkUnavailable() {

    }

    /**
     * Marks the current resource's row as playing or not; does nothing before the adapter exists
     * or before any play info is loaded.
     */
    private void updateAdapterPlayingState(boolean playing) {
        if (adapter == null) {
            return;
        }
        if (resourcePlayInfo == null) {
            return;
        }
        adapter.setPlayingState(resourcePlayInfo.getResourceId(), playing);
    }


    /**
     * Forwards the first-frame event to onRenderingStarted.
     */
    public static class RenderingStartListener implements IPlayer.OnRenderingStartListener {
        public WeakReference<PlayCourseActivity> activityWeakReference;

        public RenderingStartListener(PlayCourseActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            PlayCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onRenderingStarted();
            }
        }
    }

    /**
     * On the first frame the cover is hidden, playback jumps to the saved position and the study
     * timer starts. The saved position is in seconds and seekTo takes milliseconds, e.g. 125
     * becomes 125000; 0 means no saved position, so no seek.
     */
    private void onRenderingStarted() {
        ivCover.setVisibility(View.GONE);
        // 播放进度条，如果一开始就开始播放了，然后到就绪状态，那么应该跳转到用户上一次播放的地方
        int initPos = resourcePlayInfo.getUserWatchPosition() * 1000;
        if (playerView != null && initPos != 0) {
            playerView.seekTo(initPos);
        }
        startStudyTimer();
    }


    /**
     * Requests play authorisation for a resource, cancelling any earlier pending request first so
     * an older reply cannot overwrite resourcePlayInfo. On success the reply becomes the current
     * play info, playback starts and the cover is hidden; failures go to
     * ErrorHelper.dealReturnError.
     */
    private void loadPlayAuth(long resourceId) {
        rxhttp.RxHttpNoBodyParam request = rxhttp.RxHttp.get(String.format("/app/course/video/resource/playAuth/query/%d", resourceId));
        cancelPlayAuthRequest();
        playAuthDisposable = request.asResponse(ResourcePlayInfoEntity.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(resourcePlayInfoEntity -> {
                    resourcePlayInfo = resourcePlayInfoEntity;
                    startPlayback();
                    ivCover.setVisibility(View.GONE);
                }, ErrorHelper::dealReturnError);
    }


    /**
     * Moves to the next resource, where a next id of 0 means there is none. Progress is posted
     * before the decision, so it is recorded even when the stored "isAutoPlayNext" preference,
     * true by default, stops an automatic move; a user-triggered call skips that preference.
     */
    private void playNextResource(boolean triggerByUser) {
        if (resourcePlayInfo == null) {
            return;
        }
        if (resourcePlayInfo.getNextResourceId() == 0) {
            return;
        }
        long currentPosition = playerView.getCurrentPosition();
        recordWatchProgress(currentPosition);

        if (!triggerByUser) {
            boolean autoPlay = PrefsStore.getInstance("spAppName").getBoolean("isAutoPlayNext", true);
            if (!autoPlay) {
                return;
            }
        }

        loadPlayAuth(resourcePlayInfo.getNextResourceId());
    }

    /**
     * Posts the position, milliseconds turned into whole seconds, and the seconds the study timer
     * counted for the current resource, e.g. 125400 ms after 90 ticks sends playPosition 125 and
     * studyDuration 90. Nothing is posted without play info or with no counted time. The reply and
     * any error are ignored, and the timer is stopped and zeroed right after, so each post carries
     * only time counted since the timer last started.
     */
    private void recordWatchProgress(long currentPosition) {
        if (resourcePlayInfo == null) {
            return;
        }

        if (studyDuration == 0) {
            return;
        }

        long progressSeconds = currentPosition / 1000;
        rxhttp.RxHttpJsonParam request = rxhttp.RxHttp.postJson("/app/course/resource/record/add")
                .add("resourceId", resourcePlayInfo.getResourceId())
                .add("playPosition", progressSeconds)
                .add("studyDuration", studyDuration);

        request.asResponse(String.class).subscribe(s -> {
        }, throwable -> {
        });
        stopStudyTimer();
    }


}
