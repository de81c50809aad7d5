package com.talrozo.medical.learn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.downloader.AliMediaDownloader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrozo.medical.AppTestCase;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.AliyunDownloadManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.DownloadStatus;
import com.talrozo.medical.helper.download.util.GetPlayAuth;
import com.talrozo.medical.http.entity.ResourcePlayInfoEntity;
import com.talrozo.medical.project.LearnCenterFragment;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.learncenter.activity.DownloadCenterActivity;
import com.talrozo.medical.project.util.ConfigSession;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.common.util.PrefsStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * The learn area's tests start where a returning user starts: major 11 chosen, terms agreed,
 * MainActivity, then the Learn or Mine tab. Downloads run on the downloader stand-in, whose chunks
 * come every 200 ms of main-looper time.
 */
public abstract class LearnTestCase extends AppTestCase {

    /** Time for one whole download of the stand-in (8 chunks), with room. */
    public static final long ONE_DOWNLOAD = 2_000;

    /** Every learn job is about bought content: user 1001 owns course 401 and meal 601. */
    @Before
    public void resetDownloads() {
        wifi(true);
        buy(1001, 401, 4);
        buy(1001, 601, 6);
    }

    public static void wifi(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    public static MainActivity startMain() {
        ConfigSession.setMajor(11, "临床执业医师");
        PrefsStore.getInstance("spAppName").putValue("isAgreeUserContractAndPrivacyService", true);
        return launch(MainActivity.class, null);
    }

    /** The Learn tab of a logged-in user, loaded. */
    public static LearnCenterFragment learnTab(MainActivity main) {
        main.onImageAction(MainActivity.TAB_LEARN, null);
        shadowOf(Looper.getMainLooper()).idle();
        LearnCenterFragment learn = (LearnCenterFragment) main.fragments.get(MainActivity.TAB_LEARN);
        waitFor("the learn center", () -> learn.llMyCoursesContainer.getChildCount() > 0);
        return learn;
    }

    public static MineFragment mineTab(MainActivity main) {
        main.onImageAction(MainActivity.TAB_MINE, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.fragments.get(MainActivity.TAB_MINE);
    }

    /** A tap; the looper then runs so the next tap is not taken for a double tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at a position, laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View child(ViewGroup container, int index) {
        return container.getChildAt(index);
    }

    /** The view of a row with the given id. */
    public static <V extends View> V find(View row, int id) {
        return row.findViewById(id);
    }

    public static JsonObject serverRecord(int userId, long resourceId) {
        for (JsonElement element : server.seed.getAsJsonArray("learnRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsInt() == userId && record.get("resourceId").getAsLong() == resourceId) {
                return record;
            }
        }
        return null;
    }

    public static DBDownloadResourceVideoEntity row(long resourceId) {
        return AliyunDatabaseManager.getInstance().queryByResouceId(resourceId);
    }

    public static int status(DownloadStatus status) {
        return DownloadStatus.getStatusCode(status);
    }

    /**
     * Starts a download as the resource choice screen does (play credential, row saved Idle,
     * prepared with the manager), for tests that begin later in the job.
     */
    public static void startDownload(long resourceId) {
        AtomicReference<ResourcePlayInfoEntity> auth = new AtomicReference<>();
        GetPlayAuth.getPlayAuth(resourceId, auth::set);
        waitFor("play credential of " + resourceId, () -> auth.get() != null);
        ResourcePlayInfoEntity info = auth.get();
        DBDownloadResourceVideoEntity record = new DBDownloadResourceVideoEntity();
        record.setVideoId(info.getVideoId());
        record.setResourceId(info.getResourceId());
        record.setResourceName(info.getResourceTitle());
        record.setResourceCoverUrl(info.getCoverUrl());
        record.setBelongCourseId(info.getCourseId());
        record.setBelongCourseName(info.getCourseName());
        record.setBelongCourseCoverUrl(info.getCourseCoverUrl());
        record.setBelongMajorId(info.getMajorId());
        record.setBelongMajorName(info.getMajorName());
        record.setStatus(DownloadStatus.getStatusCode(DownloadStatus.Idle));
        AliyunDatabaseManager.getInstance().save(record);
        AliyunDownloadManager.getInstance(RuntimeEnvironment.getApplication()).prepareDownload(GetPlayAuth.getVidAuth(info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finished download of the resource, as the download center lists it. */
    public static DBDownloadResourceVideoEntity completedDownload(long resourceId) {
        startDownload(resourceId);
        advance(ONE_DOWNLOAD);
        DBDownloadResourceVideoEntity entity = row(resourceId);
        waitFor("download of " + resourceId, () -> row(resourceId).getStatus() == status(DownloadStatus.Completed));
        return entity;
    }

    /** The download center opened from the Mine tab, on the given tab (0 completed, 1 downloading). */
    public static DownloadCenterActivity downloadCenter(MainActivity main, int tab) {
        MineFragment mine = mineTab(main);
        click(mine.llDownloadManage);
        DownloadCenterActivity center = next(main, DownloadCenterActivity.class);
        center.vpContent.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return center;
    }

    public static <F> F fragment(DownloadCenterActivity center, Class<F> type) {
        for (Object fragment : center.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the title bar's right text ("管理" / "完成"), as a user does. */
    public static void clickRightTitle(MyActivity activity) {
        ViewGroup bar = activity.getTitleBar();
        CharSequence right = activity.getTitleBar().getRightTitle();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View view = bar.getChildAt(i);
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                    && ((TextView) view).getText().toString().equals(String.valueOf(right))) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no right title");
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
