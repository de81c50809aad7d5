/*
 * Checks the Learn tab's contents for user 1001, who owns a course and a bundle, and the
 * error-and-retry path for user 1002, who owns nothing. The first test seeds an earlier finished
 * paper sitting on the test server before launch. It then reads the tab's study counters and its
 * bundle, course and paper rows, and the intents their taps start. The second test clears the
 * server routes to force the error page, then resets the server and logs in again before tapping
 * retry.
 */
package com.talrozo.medical.learn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.LearnCenterFragment;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LearnCenterTest extends LearnTestCase {

    /** L1: the Learn tab lists the bought bundle, its courses and paper, with study time; rows open the player and the paper. */
    @Test
    public void learnTabShowsBoughtGoodsAndStudyTime() {
        login(1001);
        // An earlier sitting of paper 201, as the exam area keeps it.
        JsonObject sitting = new JsonObject();
        sitting.addProperty("userId", 1001);
        sitting.addProperty("kind", "paper");
        sitting.addProperty("dataId", 201);
        sitting.addProperty("finished", true);
        sitting.addProperty("createTime", "2026-01-05 09:30");
        sitting.addProperty("userScore", 88);
        sitting.addProperty("useDuration", 125);
        server.seed.getAsJsonArray("examRecords").add(sitting);
        MainActivity main = startMain();
        LearnCenterFragment learn = learnTab(main);

        // Seed study log: 1500 s today, 7500 s in all; user 1002 studied less.
        assertEquals("25", learn.tvTodayLearnMinute.getText().toString());
        // 1500 s today is 25 minutes, and an exceed figure of 100 means this user studied more
        // than every other user.
        assertEquals("100", learn.tvExceedNumber.getText().toString());
        // 7500 s is about 2.08 hours, shown as 2.
        assertEquals("2", learn.tvTotalLearnHour.getText().toString());

        // There is a single bundle row, and its counts come from the bundle's two courses and one
        // paper.
        View meal = child(learn.llMyGroupContainer, 0);
        assertEquals(1, learn.llMyGroupContainer.getChildCount());
        assertEquals("执业医师全程套餐", LearnTestCase.<TextView>find(meal, R.id.tv_group_name).getText().toString());
        assertEquals("课程2门", LearnTestCase.<TextView>find(meal, R.id.tv_group_course_number).getText().toString());
        assertEquals("试卷1套", LearnTestCase.<TextView>find(meal, R.id.tv_group_exam_number).getText().toString());

        // Course 401 is bought alone and in the bundle, 402 only in the bundle: each listed once.
        assertEquals(2, learn.llMyCoursesContainer.getChildCount());
        View course = child(learn.llMyCoursesContainer, 0);
        assertEquals("内科学精讲班", LearnTestCase.<TextView>find(course, R.id.tv_course_name).getText().toString());
        assertEquals("共2课时", LearnTestCase.<TextView>find(course, R.id.tv_lesson_number).getText().toString());
        assertEquals("有效期至：2027-12-31", LearnTestCase.<TextView>find(course, R.id.tv_expire_date).getText().toString());
        assertEquals("上次观看：第二节 心律失常", LearnTestCase.<TextView>find(course, R.id.tv_last_look).getText().toString());

        View paper = child(learn.llMyExamContainer, 0);
        assertEquals("临床执业医师模拟卷（一）", LearnTestCase.<TextView>find(paper, R.id.tv_exam_name).getText().toString());
        assertEquals("得分：88", LearnTestCase.<TextView>find(paper, R.id.tv_last_done_get_score).getText().toString());
        assertEquals("用时：02:05", LearnTestCase.<TextView>find(paper, R.id.tv_last_done_duration).getText().toString());

        // Continue starts the player with the course id and, under the key resouceId as spelled,
        // the resource to resume.
        click(find(course, R.id.btn_continue_look));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayCourseActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(401, play.getIntExtra("id", 0));
        assertEquals(4012, play.getIntExtra("resouceId", 0));

        click(paper);
        Intent exam = shadowOf(main).getNextStartedActivity();
        assertEquals(DoQuestionActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(201, exam.getIntExtra("id", 0));
    }

    /** L1: a failed load shows the error page and its retry loads the tab; a user without goods sees no sections. */
    @Test
    public void failedLoadRetriesAndUserWithoutGoodsSeesNoSections() {
        login(1002);
        MainActivity main = startMain();
        // With no routes, every request fails, so switching to the Learn tab ends on the error
        // page. The wait also needs the progress view gone, so the loading state does not count as
        // the error page.
        server.routes.clear();
        main.onImageAction(MainActivity.TAB_LEARN, null);
        LearnCenterFragment learn = (LearnCenterFragment) main.fragments.get(MainActivity.TAB_LEARN);
        waitFor("error page", () -> shown(learn.hintLayout) && learn.hintLayout.progressView.getVisibility() == View.GONE);

        // The server is restored and the user logged in again before the status view is tapped to
        // retry.
        server.reset();
        login(1002);
        click(learn.hintLayout.statusView);
        advance(1000);
        waitFor("learn center", () -> !shown(learn.hintLayout));
        // User 1002 owns no goods, so the bundle, course and paper sections are hidden, and both
        // study counters read 0.
        assertEquals(View.GONE, learn.tvMyGroup.getVisibility());
        assertEquals(View.GONE, learn.llMyCoursesContainer.getVisibility());
        assertEquals(View.GONE, learn.tvMyExam.getVisibility());
        assertEquals("0", learn.tvTodayLearnMinute.getText().toString());
        assertEquals("0", learn.tvExceedNumber.getText().toString());
    }
}
