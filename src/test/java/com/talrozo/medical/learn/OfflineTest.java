/*
 * Robolectric tests of the offline side of the learn area. They cover finished downloads listed by
 * course and then by video, playback from the saved file in both the local and the course player,
 * deletion in manage mode, and the download database rows across a simulated restart. Each test
 * logs in, starts the main screen and adds finished downloads with completedDownload before it
 * opens the screen under test, because those lists are built from the rows. Screens are reached by
 * clicking rows and taking the next started activity. Lists load asynchronously, so each one is
 * awaited with waitFor before any assert, and row(id) reads a database row back, giving null once
 * it is deleted.
 */
package com.talrozo.medical.learn;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.download.AliyunDatabaseManager;
import com.talrozo.medical.helper.download.AliyunDownloadHelper;
import com.talrozo.medical.helper.download.AliyunDownloadManager;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.DownloadStatus;
import com.talrozo.medical.project.learncenter.activity.DownloadCenterActivity;
import com.talrozo.medical.project.learncenter.activity.DownloadCompletedCourseResourceActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;
import com.talrozo.medical.project.learncenter.activity.PlayLocalActivity;
import com.talrozo.medical.project.learncenter.fragment.DownloadCompleteCourseFragment;
import com.talrozo.medical.project.learncenter.fragment.DownloadingFragment;
import com.talrozo.player.util.AliyunScreenMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Completed downloads by course and video, offline play (L5) and the download database across restarts (L8). */
public class OfflineTest extends LearnTestCase {

    /** L5: a finished download, found by course then video in the download center, plays offline full screen; leaving full screen closes it. */
    @Test
    public void completedVideoPlaysOffline() {
        login(1001);
        MainActivity main = startMain();
        // Keeps the returned entity so its save path can later be compared with the source the
        // player is given.
        DBDownloadResourceVideoEntity video = completedDownload(4011);
        // Opens the download center directly on its completed tab.
        DownloadCenterActivity center = downloadCenter(main, DownloadCenterActivity.TAB_COMPLETED);
        DownloadCompleteCourseFragment completed = fragment(center, DownloadCompleteCourseFragment.class);
        // One finished video gives exactly one course row.
        waitFor("completed course", () -> completed.adapter.getData().size() == 1);
        assertEquals("内科学精讲班", text(row(completed.rvContent, 0), R.id.tv_course_name));

        // In normal mode a course row click opens the list of that course's videos, taken as the
        // next activity the center started.
        click(row(completed.rvContent, 0));
        DownloadCompletedCourseResourceActivity videos = next(center, DownloadCompletedCourseResourceActivity.class);
        waitFor("videos", () -> videos.adapter.getData().size() == 1);
        // One video shows as 2.00MB, the size the selection checks below add up.
        assertEquals("2.00MB", text(row(videos.rvContent, 0), R.id.tv_file_size));
        click(row(videos.rvContent, 0));
        PlayLocalActivity local = next(videos, PlayLocalActivity.class);
        // Playback has to reach the started state before the source is read.
        waitFor("playing", () -> local.playerView.getPlayerState() == AliPlayer.started);
        // The player's UrlSource points at the saved file path, so nothing is streamed.
        assertEquals(video.getSavePath(), ((UrlSource) local.playerView.source).getUri());
        // The local player opens in full screen mode.
        assertEquals(AliyunScreenMode.Full, local.playerView.screenMode);

        // The back button of the player's control view ends the local player activity.
        click(local.playerView.controlView.btnBack);
        assertTrue(local.isFinishing());
    }

    /** L5: the course player plays a finished download from its file instead of online. */
    @Test
    public void coursePlayerUsesTheDownloadedFile() {
        login(1001);
        MainActivity main = startMain();
        DBDownloadResourceVideoEntity video = completedDownload(4011);
        // openCourse waits for the two-resource list of course 401. Row 0 is resource 4011, the
        // one that was downloaded.
        PlayCourseActivity play = PlayCourseTest.openCourse(main);
        click(row(play.rvContent, 0));
        PlayCourseTest.waitPlaying(play, 4011);
        // Even in the course player, a finished download makes the saved file the source.
        assertEquals(video.getSavePath(), ((UrlSource) play.playerView.source).getUri());
    }

    /** L7: completed downloads are deleted by course (the size counts the selected courses) and by video; the course tab follows. */
    @Test
    public void completedDownloadsDeleteByCourseAndByVideo() {
        login(1001);
        MainActivity main = startMain();
        // Three finished videos spread over two courses give two course rows, one of them holding
        // two videos.
        completedDownload(4011);
        completedDownload(4012);
        completedDownload(4021);
        DownloadCenterActivity center = downloadCenter(main, DownloadCenterActivity.TAB_COMPLETED);
        DownloadCompleteCourseFragment completed = fragment(center, DownloadCompleteCourseFragment.class);
        waitFor("two courses", () -> completed.adapter.getData().size() == 2);
        // Row 0 is the course with two videos, and its count text says so.
        assertEquals("已下载2个视频", text(row(completed.rvContent, 0), R.id.tv_resource_number));

        // The right title turns on manage mode, where a row click selects the row instead of
        // opening it.
        clickRightTitle(center);
        click(row(completed.rvContent, 0));
        // The selected size is the sum over the course's videos: 2 × 2.00MB = 4.00MB.
        assertEquals("4.00MB", completed.tvSelectedSize.getText().toString());
        click(completed.btnDelete);
        waitFor("course deleted", () -> completed.adapter.getData().size() == 1);
        // Deleting a course deletes the database row of each of its videos.
        assertNull(row(4011));
        assertNull(row(4012));
        // The video file, named vid-<id>_SD.mp4 in the download folder, is deleted too.
        assertFalse(new File(AliyunDownloadHelper.getDownloadFilePath(), "vid-4012_SD.mp4").exists());
        // The right title shows its label again, so manage mode ended with the delete.
        assertEquals("管理", center.getTitleBar().getRightTitle().toString());

        // The remaining course has moved up to row 0. Manage mode is off, so the click opens it.
        click(row(completed.rvContent, 0));
        DownloadCompletedCourseResourceActivity videos = next(center, DownloadCompletedCourseResourceActivity.class);
        waitFor("videos", () -> videos.adapter.getData().size() == 1);
        // The video list has its own manage mode, turned on separately.
        clickRightTitle(videos);
        click(row(videos.rvContent, 0));
        // One selected video counts 2.00MB.
        assertEquals("2.00MB", videos.tvSelectedSize.getText().toString());
        click(videos.btnDelete);
        // Deleting the last video empties the list and shows the hint layout.
        waitFor("video deleted", () -> videos.adapter.getData().isEmpty() && shown(videos.hintLayout));
        assertNull(row(4021));
        // The course fragment behind it follows without being reopened: no course is left, so its
        // hint shows.
        waitFor("no courses", () -> shown(completed.hintLayout));
    }

    /** L8: after a restart, unfinished rows in video.db are stopped and a stopped download continues from its bytes to the end. */
    @Test
    public void restartStopsUnfinishedRowsAndContinueResumesTheFile() {
        login(1001);
        startMain();
        DBDownloadResourceVideoEntity failed = completedDownload(4021);
        // A finished row is turned to Error to check that failed rows are also stopped at restart.
        failed.setStatus(status(DownloadStatus.Error));
        AliyunDatabaseManager.getInstance().save(failed);
        // This completed row has to stay Completed.
        completedDownload(4012);
        startDownload(4011);
        // advance(600) lets 4011 write part of its file but not all of it.
        advance(600);
        assertEquals(status(DownloadStatus.Started), row(4011).getStatus());
        File file = new File(AliyunDownloadHelper.getDownloadFilePath(), "vid-4011_SD.mp4");
        long written = file.length();
        // 0 < written < full size, so the download is partway through when the process ends.
        assertTrue(written > 0 && written < row(4011).getResouceFileSize());
        // The process ends: its downloads stop where they are.
        AliyunDownloadManager.mInstance.downloaders.values().forEach(AliMediaDownloader::release);
        // Clearing the singleton makes the next startMain run without the old manager or its
        // downloaders, as a fresh process would.
        AliyunDownloadManager.mInstance = null;

        MainActivity main = startMain();
        // Both the Started row and the Error row are now Stoped, while the Completed row keeps its
        // status.
        assertEquals(status(DownloadStatus.Stoped), row(4011).getStatus());
        assertEquals(status(DownloadStatus.Stoped), row(4021).getStatus());
        assertEquals(status(DownloadStatus.Completed), row(4012).getStatus());
        // A whole download's time passes with the file length unchanged, so a stopped download
        // does not resume by itself.
        advance(ONE_DOWNLOAD);
        assertEquals(written, file.length());

        DownloadCenterActivity center = downloadCenter(main, DownloadCenterActivity.TAB_DOWNLOADING);
        DownloadingFragment downloading = fragment(center, DownloadingFragment.class);
        // The downloading tab lists the two stopped rows and leaves out the completed one.
        waitFor("stopped downloads", () -> downloading.adapter.getData().size() == 2);
        assertEquals("继续", text(row(downloading.rvContent, 0), R.id.btn_operate));
        // Row 0 is 4011, whose operate button offers to continue. Clicking it starts that download
        // again.
        click(row(downloading.rvContent, 0).findViewById(R.id.btn_operate));
        waitFor("continued", () -> row(4011).getStatus() == status(DownloadStatus.Started));
        advance(ONE_DOWNLOAD);
        waitFor("finished", () -> row(4011).getStatus() == status(DownloadStatus.Completed));
        // The file ends at the full size recorded in the row.
        assertEquals(row(4011).getResouceFileSize(), file.length());
    }

    /** L8: rows are keyed by resource id (saving again updates); the unfinished list leaves out completed videos. */
    @Test
    public void databaseRowsKeyedByResourceAndUnfinishedListSkipsCompleted() {
        login(1001);
        startMain();
        AliyunDatabaseManager db = AliyunDatabaseManager.getInstance();
        DBDownloadResourceVideoEntity first = new DBDownloadResourceVideoEntity();
        first.setVideoId("vid-4011");
        first.setResourceId(4011);
        first.setBelongCourseId(401);
        first.setStatus(status(DownloadStatus.Stoped));
        // The second entity below reuses resource id 4011, so saving it replaces this row.
        db.save(first);
        DBDownloadResourceVideoEntity again = new DBDownloadResourceVideoEntity();
        again.setVideoId("vid-4011");
        again.setResourceId(4011);
        again.setBelongCourseId(401);
        again.setStatus(status(DownloadStatus.Completed));
        db.save(again);
        DBDownloadResourceVideoEntity other = new DBDownloadResourceVideoEntity();
        other.setVideoId("vid-4021");
        other.setResourceId(4021);
        other.setBelongCourseId(402);
        other.setStatus(status(DownloadStatus.Waiting));
        db.save(other);

        // Two rows, not three: the second save of 4011 updated the first.
        assertEquals(2, db.selectAll().size());
        List<DBDownloadResourceVideoEntity> unfinished = db.getUnCompleteList();
        // Only the Waiting row 4021 is unfinished, because 4011 is now Completed.
        assertEquals(1, unfinished.size());
        assertEquals(4021, unfinished.get(0).getResourceId());
        // Completed rows per course: course 401 has the updated 4011, while course 402 has only a
        // waiting row and so gives 0.
        assertEquals(1, db.queryByCourseIdCompleted(401).size());
        assertEquals(0, db.queryByCourseIdCompleted(402).size());
    }

    /** L7: a course selected in manage mode stays selected, with its new video, when a download of it finishes meanwhile. */
    @Test
    public void selectedCourseFollowsTheReloadAfterADownloadFinishes() {
        login(1001);
        MainActivity main = startMain();
        completedDownload(4011);
        DownloadCenterActivity center = downloadCenter(main, DownloadCenterActivity.TAB_COMPLETED);
        DownloadCompleteCourseFragment completed = fragment(center, DownloadCompleteCourseFragment.class);
        waitFor("one course", () -> completed.adapter.getData().size() == 1);
        // Manage mode is on, and the only course is selected at 2.00MB.
        clickRightTitle(center);
        click(row(completed.rvContent, 0));
        assertEquals("2.00MB", completed.tvSelectedSize.getText().toString());

        // A second video of the same course finishes while the course is selected.
        completedDownload(4012);
        // The course row reloads with both videos and stays selected, so the size grows to 4.00MB.
        waitFor("course reloaded", () -> completed.adapter.getData().get(0).getEntities().size() == 2);
        assertEquals("4.00MB", completed.tvSelectedSize.getText().toString());
        // The delete covers the reloaded course, so it removes the video that arrived later as
        // well.
        click(completed.btnDelete);
        waitFor("course deleted", () -> shown(completed.hintLayout));
        assertNull(row(4011));
        assertNull(row(4012));
    }

    /** L7: a closed download center no longer listens for finished downloads. */
    @Test
    public void closedDownloadCenterStopsListeningForDownloads() {
        login(1001);
        startMain();
        // Built through a controller so its lifecycle can be driven on to destroy.
        ActivityController<DownloadCenterActivity> controller = Robolectric.buildActivity(DownloadCenterActivity.class).setup();
        DownloadCompleteCourseFragment completed = fragment(controller.get(), DownloadCompleteCourseFragment.class);
        waitFor("no courses", () -> shown(completed.hintLayout));
        // Destroying the center has to unregister its download listeners.
        controller.pause().stop().destroy();

        completedDownload(4011);
        // A download that finishes afterwards finds the manager with no listener left.
        assertTrue(AliyunDownloadManager.mInstance.listeners.isEmpty());
    }
}
