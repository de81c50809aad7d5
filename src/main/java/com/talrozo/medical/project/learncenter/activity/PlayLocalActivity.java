/*
 * Plays a video file from a path given in the launching intent and sizes the player container to
 * the current orientation. start stores the path as an extra, and initData reads it back and hands
 * it to the player as a local source. initView puts the player in local mode and registers a
 * callback that closes the screen on any orientation-change report from the player. Resume, stop
 * and destroy are forwarded to the player view. The container layout is re-applied on resume, on
 * configuration change and on window focus change.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import butterknife.BindView;

import com.aliyun.player.source.UrlSource;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.player.util.AliyunScreenMode;
import com.talrozo.player.widget.AliyunVodPlayerView;

import app.common.player.util.TabletUtils;
import app.common.player.util.ScreenUtils;

import java.lang.ref.WeakReference;

public class PlayLocalActivity extends MyActivity {

    @BindView(R.id.player_view) public AliyunVodPlayerView playerView;
    @BindView(R.id.fl_playview_container) public FrameLayout flPlayviewContainer;

    /**
     * Puts the path under the "path" key, which initData reads back to load the video.
     */
    public static final void start(Context context, String path) {
        Intent intent = new Intent(context, PlayLocalActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_activity_play;
    }

    @Override
    public void initData() {
        // Reads the same "path" extra that start writes and loads it into the player.
        loadLocalSource(getString("path"));
    }

    @Override
    public void initView() {
        playerView.setLocalPlayMode(true);
        // The callback holds this activity only through a weak reference, so the player view does
        // not keep a finished screen alive.
        playerView.setOrientationChangeListener(new FinishOnScreenModeListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The container is recomputed from the configuration now in effect, so a rotation while
        // the screen is shown resizes the player.
        adjustLayoutForOrientation();
    }

    @Override
    public void onDestroy() {
        // The player is released before the activity's own teardown runs.
        if (playerView != null) playerView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Layout is re-applied before the player resumes, so it starts in a container that fits
        // the current orientation.
        adjustLayoutForOrientation();
        if (playerView != null) playerView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerView != null) playerView.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes can come after the window's system UI has changed, so the fullscreen flags
        // and container size are set again here.
        adjustLayoutForOrientation();
    }

    private void loadLocalSource(String filePath) {
        // The file path is passed as the source URI; no check is made that the file exists.
        UrlSource localSource = new UrlSource();
        localSource.setUri(filePath);
        playerView.setLocalSource(localSource);
    }

    /**
     * Reads the orientation from the current resources rather than from an argument, so all three
     * lifecycle callers share one path.
     */
    private void adjustLayoutForOrientation() {
        Log.e("asdf", "onConfigurationChanged: =========================");
        // Does nothing until the player view has been bound.
        if (playerView == null) return;

        int orientation = getResources().getConfiguration().orientation;
        // In portrait, fullscreen is cleared and the container is given a fixed height while
        // filling the width; any other value besides portrait and landscape leaves the layout
        // untouched.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            LayoutParams params = (LayoutParams) flPlayviewContainer.getLayoutParams();
            // Keep a 16:9 player in portrait
            params.height = (int) (ScreenUtils.getScreenWidth(this) * 9.0f / 16);
            // Example: a 1080 px wide screen gives 1080 * 9 / 16 = 607.5, cast down to a height of
            // 607 px.
            params.width = LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only non-tablet devices hide the status and navigation bars in landscape; tablets
            // keep them and only enlarge the container.
            if (!TabletUtils.isTablet()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            LayoutParams params = (LayoutParams) flPlayviewContainer.getLayoutParams();
            // In landscape the container fills its parent in both directions.
            params.height = LayoutParams.MATCH_PARENT;
            params.width = LayoutParams.MATCH_PARENT;
        }
    }

    // Callback class to handle screen mode changes
    public static class FinishOnScreenModeListener implements AliyunVodPlayerView.OrientationChangeCallback {
        /**
         * Weak so the callback cannot prevent the activity from being collected.
         */
        public final WeakReference<PlayLocalActivity> activityRef;

        public FinishOnScreenModeListener(PlayLocalActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onOrientationChange(boolean orientation, AliyunScreenMode screenMode) {
            // A null result means the activity is already gone, and the callback then does
            // nothing.
            PlayLocalActivity activity = activityRef.get();
            if (activity == null) return;
            // Both arguments are ignored: every orientation or screen-mode report simply closes
            // this screen.
            activity.finish();
        }
    }

}
