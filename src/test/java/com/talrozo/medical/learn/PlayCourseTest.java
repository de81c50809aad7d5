package com.talrozo.medical.learn;

import android.content.Intent;
import android.view.View;

import com.aliyun.player.AliPlayer;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.LearnCenterFragment;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;
import com.talrozo.player.view.tipsview.TipsView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.common.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayCourseTest extends LearnTestCase {

    /** The player of course 401 opened from its row on the Learn tab, resource list loaded. */
    static PlayCourseActivity openCourse(MainActivity main) {
        LearnCenterFragment learn = learnTab(main);
        click(child(learn.llMyCoursesContainer, 0));
        PlayCourseActivity play = next(main, PlayCourseActivity.class);
        waitFor("resource list", () -> play.adapter.getData().size() == 2 && !shown(play.hintLayout));
        return play;
    }

    static void waitPlaying(PlayCourseActivity play, long resourceId) {
        waitFor("playing " + resourceId, () -> play.resourcePlayInfo != null
                && play.resourcePlayInfo.getResourceId() == resourceId && play.playerView.getPlayerState() == AliPlayer.started);
    }

    static int studySeconds(int userId, long resourceId) {
        int total = 0;
        for (JsonElement element : server.seed.getAsJsonArray("learnStudyLog")) {
            JsonObject log = element.getAsJsonObject();
            if (log.get("userId").getAsInt() == userId && log.get("resourceId").getAsLong() == resourceId) {
                total += log.get("studyDuration").getAsInt();
            }
        }
        return total;
    }

    /** L3: a resource row plays from where it was left; at its end progress is posted and the next one plays; the quiz opens. */
    @Test
    public void rowPlaysFromLastPositionThenNextPlaysAfterCompletion() {
        login(1001);
        MainActivity main = startMain();
        PlayCourseActivity play = openCourse(main);
        int before = studySeconds(1001, 4011);

        click(row(play.rvContent, 0));
        waitPlaying(play, 4011);
        assertEquals(View.GONE, play.ivCover.getVisibility());
        waitFor("first frame seek", () -> play.playerView.getCurrentPosition() / 1000 == 1260);
        waitFor("a study second", () -> play.studyDuration >= 1);

        // The user drags to the last second.
        play.playerView.seekTo((int) AliPlayer.DURATION - 1000);
        advance(1000);
        waitPlaying(play, 4012);
        waitFor("position posted", () -> serverRecord(1001, 4011).get("playPosition").getAsInt() == 0);
        assertTrue(studySeconds(1001, 4011) > before);
        waitFor("seek of 4012", () -> play.playerView.getCurrentPosition() / 1000 == 300);
        assertEquals(4012, play.adapter.playingResourceId);

        click(LearnTestCase.<View>find(row(play.rvContent, 0), R.id.tv_quiz));
        Intent quiz = shadowOf(play).getNextStartedActivity();
        assertEquals(DoQuestionActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(4011, quiz.getIntExtra("id", 0));
    }

    /** L3: pausing posts the position and study time, playing again restarts the timer; leaving for another row posts the old one's. */
    @Test
    public void pauseAndSwitchingRowsPostProgressOfTheResourceLeft() {
        login(1001);
        MainActivity main = startMain();
        LearnCenterFragment learn = learnTab(main);
        click(LearnTestCase.<View>find(child(learn.llMyCoursesContainer, 0), R.id.btn_continue_look));
        PlayCourseActivity play = next(main, PlayCourseActivity.class);
        waitPlaying(play, 4012);
        waitFor("a study second", () -> play.studyDuration >= 1);
        advance(20_000);

        click(play.playerView.controlView.btnPlayState);
        assertEquals(AliPlayer.paused, play.playerView.getPlayerState());
        assertTrue(!play.adapter.playing);
        waitFor("pause posted", () -> serverRecord(1001, 4012).get("playPosition").getAsInt() == 320);
        int studied = studySeconds(1001, 4012);

        click(play.playerView.controlView.btnPlayState);
        assertEquals(AliPlayer.started, play.playerView.getPlayerState());
        assertNotNull(play.studyTimerDisposable);
        waitFor("a study second", () -> play.studyDuration >= 1);
        advance(10_000);

        click(row(play.rvContent, 0));
        waitPlaying(play, 4011);
        waitFor("left resource posted", () -> serverRecord(1001, 4012).get("playPosition").getAsInt() == 330);
        assertTrue(studySeconds(1001, 4012) > studied);
    }

    /** L3: with auto-next off the player stops at the end with a replay tip; the next button still moves on; the last has no next. */
    @Test
    public void autoNextSettingOffKeepsFinishedResourceButNextButtonMovesOn() {
        login(1001);
        PrefsStore.getInstance("spAppName").putValue("isAutoPlayNext", false);
        MainActivity main = startMain();
        PlayCourseActivity play = openCourse(main);
        click(row(play.rvContent, 0));
        waitPlaying(play, 4011);

        advance(AliPlayer.DURATION);
        assertEquals(AliPlayer.completion, play.playerView.getPlayerState());
        assertEquals(TipsView.TIP_REPLAY, play.playerView.tipsView.tip);
        assertEquals(4011, play.resourcePlayInfo.getResourceId());

        click(play.playerView.controlView.btnNext);
        waitPlaying(play, 4012);
        click(play.playerView.controlView.btnNext);
        assertEquals(4012, play.resourcePlayInfo.getResourceId());
    }

    /** L3: a user who has not bought the course may play only its audition resource. */
    @Test
    public void notBoughtCourseRefusesAllButAudition() {
        login(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayCourseActivity.class).putExtra("id", 401);
        PlayCourseActivity play = launch(PlayCourseActivity.class, intent);
        waitFor("resource list", () -> play.adapter.getData().size() == 2);

        click(row(play.rvContent, 1));
        waitForToast("购买课程后才能观看");
        assertNull(play.resourcePlayInfo);
        assertEquals(AliPlayer.idle, play.playerView.getPlayerState());

        click(row(play.rvContent, 0));
        waitPlaying(play, 4011);
        assertEquals(60, play.playerView.getCurrentPosition() / 1000);
    }

    /** L3: off Wi-Fi the player asks before using mobile data unless the setting allows it. */
    @Test
    public void mobileNetworkAsksFirstUnlessAllowed() {
        login(1001);
        wifi(false);
        MainActivity main = startMain();
        PlayCourseActivity play = openCourse(main);
        click(row(play.rvContent, 0));
        waitFor("mobile data tip", () -> play.playerView.getPlayerState() == AliPlayer.prepared);
        assertEquals(TipsView.TIP_MOBILE_NETWORK, play.playerView.tipsView.tip);
        click(play.playerView.tipsView.btnAction);
        waitPlaying(play, 4011);

        PrefsStore.getInstance("spAppName").putValue("isAllow4GPlay", true);
        PlayCourseActivity again = openCourse(main);
        click(row(again.rvContent, 1));
        waitPlaying(again, 4012);
        assertEquals(TipsView.TIP_NONE, again.playerView.tipsView.tip);
    }

    /** L3: a row view bound again from the playing resource to another one no longer pauses the playing one from its icon. */
    @Test
    public void reboundRowIconLeavesThePlayingResourceAlone() {
        login(1001);
        MainActivity main = startMain();
        PlayCourseActivity play = openCourse(main);
        click(row(play.rvContent, 0));
        waitPlaying(play, 4011);

        // A row view that held the playing resource, scrolled away and bound to the other one.
        BaseViewHolder holder = play.adapter.createViewHolder(play.rvContent, play.adapter.getItemViewType(0));
        play.adapter.bindViewHolder(holder, 0);
        play.adapter.bindViewHolder(holder, 1);
        click(holder.getView(R.id.iv_play_status));
        assertEquals(AliPlayer.started, play.playerView.getPlayerState());
    }
}
