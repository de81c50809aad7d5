/*
 * Robolectric tests of timed question sets. They cover a bought paper with countdown, pause, back
 * confirmation, submit, the result screen and an errors-only review; a paper whose time runs out;
 * and the daily sign-in set, which asks to share before it shows a result and counts the week's
 * sign-in only when every answer is right. A last test submits after the activity is recreated.
 * Each test reaches `DoQuestionActivity`, moves time forward through the test clock and
 * `passSeconds`, and checks on-screen text, started intents and the fake server's seed records.
 */
package com.talrozo.medical.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.HomeFragment;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.exam.activity.ExamResultActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaperExamTest extends ExamTestCase {

    /**
     * E5: a bought paper from the Exam tab's advert: countdown, pause, back asks first, submit,
     * the result screen (score, time used over the pause, right rate), then only the errors.
     */
    @Test
    public void timedPaperIsScoredAndShowsOnlyErrors() {
        login(1001);
        // Records a purchase for user 1001, so the detail page shows the paper as owned and its
        // button opens the paper.
        buy(1001, 601, 6);
        MainActivity main = startMain();
        click(examTab(main).llRecommendExampagerContainer);
        GoodsExamDetailActivity detail = nextWhenStarted(main, GoodsExamDetailActivity.class);
        waitFor("paper owned", () -> detail.bought);
        click(detail.btnBuy);
        DoQuestionActivity screen = doQuestion(detail);
        // A timed paper shows the submit button and hides the mode switch.
        assertEquals(View.VISIBLE, screen.btnSubmit.getVisibility());
        assertEquals(View.GONE, screen.llDoModelContainer.getVisibility());
        // The countdown starts from an hour; the first tick shows 59:59.
        waitForTime(screen, "59:59");

        // A tap only marks the choice and moves on; nothing is revealed while timed.
        tapOption(screen, 1);
        // In timed mode a single-choice tap moves straight to the next page. The taps give page 0
        // B, page 1 A, page 2 A and B confirmed, and page 3 C, which leaves page 4 (the fifth
        // question) unanswered.
        assertEquals(1, screen.vpContent.getCurrentItem());
        tapOption(screen, 0);
        tapOption(screen, 0, 1);
        click(page(screen).getView().findViewById(R.id.btn_confirm_answer));
        tapOption(screen, 2);
        assertEquals(4, screen.vpContent.getCurrentItem());
        // Sixty seconds later the clock reads one minute less: 59:59 becomes 58:59.
        passSeconds(60);
        assertEquals("剩余 58:59", screen.tvExamTime.getText().toString());

        click(screen.llExamTimeClick);
        assertEquals("第5题，共5题", dialogText(R.id.tv_do_progress));
        assertEquals("剩余 58:59", dialogText(R.id.tv_countdown));
        // Ten minutes pass on the clock while the pause dialog is open, but the remaining time
        // stays at 58:59, so paused time is not counted.
        clock.advanceTimeBy(600, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("剩余 58:59", screen.tvExamTime.getText().toString());
        clickInDialog(R.id.btn_continue_do);
        waitForTime(screen, "58:58");
        passSeconds(59);

        // Back during a timed paper asks first; cancelling keeps the screen open.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.exam_back_examing_tips), dialogText(R.id.tv_message_message));
        clickInDialog(R.id.tv_ui_cancel);
        assertFalse(screen.isFinishing());

        click(screen.btnSubmit);
        // Only page 4 is unanswered, so the prompt names 1 question.
        assertEquals("还有1道题未作答，确定交卷吗？", dialogText(R.id.tv_message_message));
        clickInDialog(R.id.tv_ui_confirm);
        // The screen started the result for a result code, so the result activity is built by hand
        // from that intent; its code is passed back further down.
        Intent intent = startedIntent(screen, ExamResultActivity.class);
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, intent).setup().get();
        // 2 + 2 + 2 of 10 points, pass mark 6; the minute before and the minute after the pause.
        assertEquals("6", result.tvGetScore.getText().toString());
        // The 600 paused seconds are left out, so 02:00 is shown and 120 s are stored. The right
        // rate is 3 of 5 = 60.00, and the 2 errors are the wrong page and the unanswered one.
        assertEquals("02:00", result.tvUserTime.getText().toString());
        assertEquals("60.00", result.tvRightRate.getText().toString());
        assertEquals(screen.getString(R.string.exam_result_pass_tips), result.tvResultTips.getText().toString());
        assertEquals("本次答错2道题，可以只看错题巩固一下", result.tvErrorTips.getText().toString());
        JsonObject record = record(screen.getRecordId());
        assertEquals(6, record.get("userScore").getAsInt());
        assertEquals(120, record.get("useDuration").getAsInt());
        // Answers are stored per question id: the multiple choice as AB, the group's first child
        // as C, and nothing for the unanswered second child.
        assertEquals("AB", answer(screen.getRecordId(), 2013));
        assertEquals("C", answer(screen.getRecordId(), 20141));
        assertNull(answer(screen.getRecordId(), 20142));

        // Showing only errors sets RESULT_OK; handing that result back to the paper screen reloads
        // it with the 2 wrong questions, the first being 20141 with its answer C.
        click(result.btnShowError);
        shadowOf(screen).receiveResult(intent, shadowOf(result).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertEquals("2", screen.tvQuestionTotalCount.getText().toString());
        assertEquals(20141, screen.getQuestion(0).getQuestionId());
        assertTrue(text(page(screen), R.id.tv_do_answer).contains("C"));
    }

    /** E5 time-up: the dialog has only "submit"; the result is stored as failed. */
    @Test
    public void timeUpSubmitsThePaper() {
        login(1001);
        // Paper 202 with one question answered right and the other left blank.
        DoQuestionActivity screen = questions(2, 202, false, 0).get();
        waitForTime(screen, "59:59");
        tapOption(screen, rightOption(screen, 0));
        // Running out the full hour brings up a dialog titled with the time-up text that offers
        // only submit.
        passSeconds(3600);
        assertEquals("剩余 00:00", screen.tvExamTime.getText().toString());
        assertEquals(screen.getString(R.string.exam_countdown_finish_tips), dialogText(R.id.tv_ui_title));
        assertEquals("还有1道题未作答，确定交卷吗？", dialogText(R.id.tv_message_message));
        clickInDialog(R.id.tv_ui_confirm);
        ExamResultActivity result = nextWhenStarted(screen, ExamResultActivity.class);
        // Half the paper right gives 5, below the pass mark, and the whole 60:00 counts as time
        // used; the record is stored as finished.
        assertEquals("5", result.tvGetScore.getText().toString());
        assertEquals("60:00", result.tvUserTime.getText().toString());
        assertEquals(screen.getString(R.string.exam_result_unpass_tips), result.tvResultTips.getText().toString());
        assertTrue(record(screen.getRecordId()).get("finished").getAsBoolean());
    }

    /**
     * E6: a set with a wrong answer, its share cancelled, neither counts the day nor opens the
     * result; then Home's sign-in, all right, shared, the sign-in result, and the day counts on Home.
     */
    @Test
    public void dailySignInCountsOnlyAPassedSetAndIsShared() {
        login(1001);
        MainActivity main = startMain(MainActivity.TAB_HOME);
        // A sign-in set left unanswered. The share answer is set to cancel, so the share ends with
        // the cancel toast.
        DoQuestionActivity cancelled = questions(6, 0, true, 0).get();
        waitForTime(cancelled, "04:59");
        ShareAction.setTestAnswer(ShareAction.ANSWER_CANCEL);
        click(cancelled.btnSubmit);
        clickInDialog(R.id.tv_ui_confirm);
        waitFor("share dialog", () -> dialog().findViewById(R.id.tv_wechat) != null);
        clickInDialog(R.id.tv_wechat);
        waitFor("share cancelled", () -> cancelled.getString(R.string.share_cancel).equals(
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // Every started intent is drained one at a time to prove none opened the result. The
        // component may be null for an implicit intent, hence the guard.
        for (Intent started = shadowOf(cancelled).getNextStartedActivity(); started != null;
                started = shadowOf(cancelled).getNextStartedActivity()) {
            assertFalse(ExamResultActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
        // The failed set is kept with passFlag false, and the week's sign-in count stays at 3.
        assertFalse(server.seed.getAsJsonArray("examSignIns").get(0).getAsJsonObject().get("passFlag").getAsBoolean());
        assertEquals(3, server.seed.getAsJsonArray("signStatistics").get(0).getAsJsonObject().get("weekSignDay").getAsInt());

        click(((HomeFragment) main.fragments.get(MainActivity.TAB_HOME)).llSignIn);
        DoQuestionActivity screen = doQuestion(main);
        assertEquals(3, screen.getQuestionCount());
        // A sign-in set hides collecting and runs a five-minute timer.
        assertEquals(View.GONE, screen.llCollectContainer.getVisibility());
        waitForTime(screen, "04:59");
        for (int i = 0; i < 3; i++) {
            tapOption(screen, rightOption(screen, i));
        }
        // This time the share reports a result, which leads on to the result screen and raises the
        // week's count from 3 to 4.
        ShareAction.setTestAnswer(ShareAction.ANSWER_RESULT);
        click(screen.btnSubmit);
        clickInDialog(R.id.tv_ui_confirm);
        waitFor("share dialog", () -> dialog().findViewById(R.id.tv_wechat) != null);
        clickInDialog(R.id.tv_wechat);
        ExamResultActivity result = nextWhenStarted(screen, ExamResultActivity.class);
        assertEquals(screen.getString(R.string.exam_result_pass_tips), result.tvResultTips.getText().toString());
        // The result screen hides its statistics block for a sign-in set.
        assertEquals(View.GONE, result.llDoStatisticsContainer.getVisibility());
        assertEquals(4, server.seed.getAsJsonArray("signStatistics").get(0).getAsJsonObject().get("weekSignDay").getAsInt());
    }

    /** Recreated (turned) on a multiple choice and then submitted: the finish reaches every page without an error. */
    @Test
    public void submitAfterTheScreenIsRecreated() {
        login(1001);
        ActivityController<DoQuestionActivity> controller = questions(2, 201, false, 0);
        waitFor("questions loaded", () -> controller.get().loaded && page(controller.get()) != null);
        // Page 2 of paper 201 is the multiple choice; the activity is recreated while showing it.
        controller.get().vpContent.setCurrentItem(2);
        DoQuestionActivity screen = controller.recreate().get();
        waitFor("questions loaded again", () -> screen.loaded && page(screen) != null);
        click(screen.btnSubmit);
        clickInDialog(R.id.tv_ui_confirm);
        startedIntent(screen, ExamResultActivity.class);
        // The test passes only if nothing was logged at error level under the EventBus tag during
        // the whole submit.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == android.util.Log.ERROR));
    }
}
