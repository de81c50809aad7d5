/*
 * Tests the video download flow against a downloader whose chunks arrive on main-looper time, so
 * each test moves time forward with advance. It covers choosing resources from a course's player,
 * the warning shown off Wi-Fi, and the downloading tab's pause, continue, retry and delete
 * actions. It also covers the limit of two downloads at once and a course with no resources.
 * Results are read two ways: from database rows looked up by resource id with row(long), and from
 * laid-out list rows with row(RecyclerView, int). Most tests after the first skip the choice
 * screen and start downloads with startDownload.
 */
package com.talrozo.medical.learn;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.AliyunDownloadHelper;
import com.talrozo.medical.helper.download.DownloadStatus;
import com.talrozo.medical.project.learncenter.activity.DownloadCenterActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;
import com.talrozo.medical.project.learncenter.activity.SelectResourceDownloadActivity;
import com.talrozo.medical.project.learncenter.fragment.DownloadCompleteCourseFragment;
import com.talrozo.medical.project.learncenter.fragment.DownloadingFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.common.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing resources to download (L6) and the download center's downloading tab (L7). */
public class DownloadTest extends LearnTestCase {

    /**
     * Grants both storage permissions, opens the course player and taps its download button. It
     * then waits until the choice list holds two resources and its hint layout is hidden, so
     * callers can tap either row right away.
     */
    static SelectResourceDownloadActivity chooseResources(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayCourseActivity play = PlayCourseTest.openCourse(main);
        click(play.tvDownload);
        SelectResourceDownloadActivity select = next(play, SelectResourceDownloadActivity.class);
        waitFor("resources", () -> select.adapter.getData().size() == 2 && !shown(select.hintLayout));
        return select;
    }

    /** L6: both resources chosen show their size; download saves a row per video and the files arrive in the download folder. */
    @Test
    public void chosenResourcesDownloadIntoTheDownloadFolder() {
        login(1001);
        MainActivity main = startMain();
        SelectResourceDownloadActivity select = chooseResources(main);
        // Selecting both rows sums their sizes to 187.8M, and the button counts 2.
        click(row(select.rvContent, 0));
        click(row(select.rvContent, 1));
        assertEquals("已选：187.8M", select.tvSelectedSize.getText().toString());
        assertEquals("开始下载(2)", select.btnGoDownload.getText().toString());

        click(select.btnGoDownload);
        // row(long) is null until the download's row is saved, so it is checked for null before
        // its status is read.
        waitFor("downloads started", () -> row(4012) != null && row(4012).getStatus() == status(DownloadStatus.Started));
        assertTrue(AliyunDownloadHelper.encryptFileExists());
        assertEquals("内科学精讲班", row(4011).getBelongCourseName());
        assertEquals("临床执业医师", row(4011).getBelongMajorName());
        // Once downloading starts, the chosen row shows its downloaded flag and the selection is
        // cleared, so the button count falls back to 0.
        assertEquals(View.VISIBLE, row(select.rvContent, 0).findViewById(R.id.tv_downloaded_flag).getVisibility());
        assertEquals("开始下载(0)", select.btnGoDownload.getText().toString());

        // Both downloads run at once, so one ONE_DOWNLOAD window lets both finish.
        advance(ONE_DOWNLOAD);
        waitFor("downloads done", () -> row(4011).getStatus() == status(DownloadStatus.Completed)
                && row(4012).getStatus() == status(DownloadStatus.Completed));
        File file = new File(row(4012).getSavePath());
        assertTrue(file.getPath().startsWith(AliyunDownloadHelper.getDownloadFilePath()));
        // The file on disk must match the size stored on the row, and progress must be exactly
        // 100.
        assertEquals(row(4012).getResouceFileSize(), file.length());
        assertEquals(100, row(4012).getProgress());
    }

    /** L6: "Wi-Fi only" (on unless set) warns off Wi-Fi before downloading; with it off, downloads start at once. */
    @Test
    public void wifiOnlySettingWarnsOffWifiAndIsHonouredWhenOff() {
        login(1001);
        // Mobile data is set before launch, and the Wi-Fi only preference is left unset, so it
        // counts as on.
        wifi(false);
        MainActivity main = startMain();
        SelectResourceDownloadActivity select = chooseResources(main);
        click(row(select.rvContent, 0));
        click(select.btnGoDownload);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // No row is saved while the warning is showing; confirming it lets the download go on.
        assertNull(row(4011));
        click(warning.findViewById(R.id.btnConfirm));
        waitFor("download of 4011", () -> row(4011) != null && row(4011).getStatus() == status(DownloadStatus.Started));

        // The preference is turned off under its stored key, spelled as it stands, so the second
        // download must start without a confirm dialog.
        PrefsStore.getInstance("spAppName").putValue("isOnluWifiDownload", false);
        click(row(select.rvContent, 1));
        click(select.btnGoDownload);
        waitFor("download of 4012", () -> row(4012) != null && row(4012).getStatus() == status(DownloadStatus.Started));
        // The first warning was closed by its confirm tap, so a showing dialog with a confirm
        // button could only come from the second download.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.btnConfirm) != null);
        }
    }

    /** L7: the downloading tab pauses and continues a download; finished ones leave it for the completed tab. */
    @Test
    public void downloadingTabPausesAndContinuesUntilDone() {
        login(1001);
        MainActivity main = startMain();
        startDownload(4011);
        startDownload(4021);
        DownloadCenterActivity center = downloadCenter(main, DownloadCenterActivity.TAB_DOWNLOADING);
        DownloadingFragment downloading = fragment(center, DownloadingFragment.class);
        waitFor("two downloads", () -> downloading.adapter.getData().size() == 2);
        View first = row(downloading.rvContent, 0);
        assertEquals("下载中", text(first, R.id.tv_download_status));

        // On a running row, the operate button pauses the download: its status becomes Stoped and
        // the button reads continue.
        click(first.findViewById(R.id.btn_operate));
        assertEquals(status(DownloadStatus.Stoped), row(4011).getStatus());
        assertEquals("继续", text(row(downloading.rvContent, 0), R.id.btn_operate));
        // While 4011 is paused only 4021 runs; once finished it leaves the downloading list,
        // leaving one row.
        advance(ONE_DOWNLOAD);
        assertEquals(status(DownloadStatus.Completed), row(4021).getStatus());
        assertEquals(1, downloading.adapter.getData().size());
        // Progress below 100 after a full window shows the pause held.
        int paused = row(4011).getProgress();
        assertTrue(paused < 100);

        // Continue resumes the same row; one more window finishes it and empties the tab.
        click(row(downloading.rvContent, 0).findViewById(R.id.btn_operate));
        assertEquals("下载中", text(row(downloading.rvContent, 0), R.id.tv_download_status));
        advance(ONE_DOWNLOAD);
        waitFor("empty tab", () -> shown(downloading.hintLayout));
        assertEquals(row(4011).getResouceFileSize(), new File(row(4011).getSavePath()).length());

        DownloadCompleteCourseFragment completed = fragment(center, DownloadCompleteCourseFragment.class);
        // 4011 and 4021 belong to different courses, so the completed tab lists two course entries
        // with one video each.
        waitFor("completed courses", () -> completed.adapter.getData().size() == 2);
        assertEquals("已下载1个视频", text(row(completed.rvContent, 0), R.id.tv_resource_number));
    }

    /** L7: a failed download shows retry, which gets a new credential and downloads again. */
    @Test
    public void failedDownloadRetriesWithNewCredential() {
        login(1001);
        MainActivity main = startMain();
        // The error is set before starting, so 4012 is already in Error when startDownload
        // returns, with no time advanced.
        AliMediaDownloader.setTestError(ErrorCode.ERROR_SERVER_POP_UNKNOWN);
        startDownload(4012);
        assertEquals(status(DownloadStatus.Error), row(4012).getStatus());
        DownloadCenterActivity center = downloadCenter(main, DownloadCenterActivity.TAB_DOWNLOADING);
        DownloadingFragment downloading = fragment(center, DownloadingFragment.class);
        waitFor("failed download", () -> downloading.adapter.getData().size() == 1);
        assertEquals("下载失败", text(row(downloading.rvContent, 0), R.id.tv_download_status));
        assertEquals("重试", text(row(downloading.rvContent, 0), R.id.btn_operate));

        // The error is cleared before retry is tapped, so the new attempt, made with a fresh
        // credential, succeeds.
        AliMediaDownloader.setTestError(null);
        click(row(downloading.rvContent, 0).findViewById(R.id.btn_operate));
        waitFor("downloading again", () -> row(4012).getStatus() == status(DownloadStatus.Started));
        advance(ONE_DOWNLOAD);
        waitFor("done", () -> row(4012).getStatus() == status(DownloadStatus.Completed));
    }

    /** L7: at most two downloads at once, the others wait their turn; all finish. */
    @Test
    public void downloadsBeyondTwoWaitForAFreeSlot() {
        login(1001);
        startMain();
        startDownload(4011);
        startDownload(4012);
        startDownload(4021);
        // The third download waits while two run. One window finishes the first two and 4021 takes
        // a freed slot; a second window finishes it, giving three completed rows.
        assertEquals(status(DownloadStatus.Waiting), row(4021).getStatus());
        advance(ONE_DOWNLOAD);
        assertEquals(status(DownloadStatus.Started), row(4021).getStatus());
        advance(ONE_DOWNLOAD);
        assertEquals(3, AliyunDatabaseManager.getInstance().selectCompletedList().size());
    }

    /** L7: manage mode (right title) selects rows, the size counts the selected ones only, and delete removes row and file. */
    @Test
    public void manageModeDeletesSelectedDownloadsOnly() {
        login(1001);
        MainActivity main = startMain();
        startDownload(4011);
        startDownload(4012);
        // 400 ms is two chunk intervals, so both files are partly written before the downloads are
        // paused.
        advance(400);
        DownloadCenterActivity center = downloadCenter(main, DownloadCenterActivity.TAB_DOWNLOADING);
        DownloadingFragment downloading = fragment(center, DownloadingFragment.class);
        waitFor("two downloads", () -> downloading.adapter.getData().size() == 2);
        click(row(downloading.rvContent, 0).findViewById(R.id.btn_operate));
        click(row(downloading.rvContent, 1).findViewById(R.id.btn_operate));
        assertEquals("管理", center.getTitleBar().getRightTitle().toString());

        clickRightTitle(center);
        assertEquals("完成", center.getTitleBar().getRightTitle().toString());
        click(row(downloading.rvContent, 0));
        // Only the one selected row counts toward the size and the delete button.
        assertEquals("2.00MB", downloading.tvSelectedSize.getText().toString());
        assertEquals("删除(1)", downloading.btnDelete.getText().toString());
        click(downloading.btnDelete);
        waitFor("deleted", () -> downloading.adapter.getData().size() == 1);
        assertNull(row(4011));
        // Delete removes both the database row and the file of the selected download, while the
        // unselected download's file stays in the download folder.
        assertFalse(new File(AliyunDownloadHelper.getDownloadFilePath(), "vid-4011_SD.mp4").exists());
        assertTrue(new File(AliyunDownloadHelper.getDownloadFilePath(), "vid-4012_SD.mp4").exists());
        // Manage mode ends after the delete: the title reverts and the bottom bar is hidden.
        assertEquals("管理", center.getTitleBar().getRightTitle().toString());
        assertEquals(View.GONE, downloading.llBottomOperationContainer.getVisibility());
    }

    /** L6: a course without resources shows the empty page once its detail has loaded. */
    @Test
    public void courseWithoutResourcesShowsTheEmptyPage() {
        login(1001);
        // Before the screen loads it, course 402's resource list in the seed is replaced with an
        // empty array; add overwrites the existing key.
        for (JsonElement course : server.seed.getAsJsonArray("courses")) {
            if (course.getAsJsonObject().get("courseId").getAsInt() == 402) {
                course.getAsJsonObject().add("resourceList", new JsonArray());
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectResourceDownloadActivity.class).putExtra("id", 402);
        SelectResourceDownloadActivity select = launch(SelectResourceDownloadActivity.class, intent);
        // Requiring the progress view to be gone tells the loaded empty page apart from the hint
        // layout's loading state.
        waitFor("empty page", () -> shown(select.hintLayout) && select.hintLayout.progressView.getVisibility() == View.GONE);
        assertEquals(0, select.adapter.getData().size());
    }
}
