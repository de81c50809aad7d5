/*
 * Covers two screens reached from the learn area: the bundle detail, opened from the Learn tab's
 * bundle row, and the watch history, opened from the Mine tab. Each test waits for its list to
 * fill, reads row views, then taps a row. It then reads the next started intent to check the
 * course, resource or paper id passed on. The last test clears the server routes so the first load
 * fails, then restores them and retries.
 */
package com.talrozo.medical.learn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.LearnCenterFragment;
import com.talrozo.medical.project.MineFragment;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.learncenter.activity.LearnCenterGroupDetailActivity;
import com.talrozo.medical.project.learncenter.activity.LearnCourseLookRecordActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bought bundle's detail (L2) and the watch history (L4). */
public class LearnRecordsTest extends LearnTestCase {

    /** L2: the bundle row opens its detail with both courses and the paper; a course opens the player, the paper its questions. */
    @Test
    public void bundleDetailListsItsCoursesAndPaper() {
        login(1001);
        MainActivity main = startMain();
        LearnCenterFragment learn = learnTab(main);
        click(child(learn.llMyGroupContainer, 0));
        LearnCenterGroupDetailActivity detail = next(main, LearnCenterGroupDetailActivity.class);
        // Waiting on both the two course rows and the hidden hint layout means the rows are read
        // only after loading ends.
        waitFor("bundle detail", () -> detail.llCoursesContainer.getChildCount() == 2 && !shown(detail.hintLayout));
        assertEquals("外科学冲刺班", LearnTestCase.<TextView>find(child(detail.llCoursesContainer, 1), R.id.tv_course_name).getText().toString());
        assertEquals(1, detail.llExamContainer.getChildCount());

        // The second course row is course 402, which the user owns only through the bundle;
        // tapping it opens the player with that id.
        click(child(detail.llCoursesContainer, 1));
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayCourseActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(402, play.getIntExtra("id", 0));
        click(child(detail.llExamContainer, 0));
        Intent exam = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoQuestionActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(201, exam.getIntExtra("id", 0));
    }

    /** L4: the history from Mine lists records under today / yesterday / earlier; a record opens the player at its resource. */
    @Test
    public void watchHistoryGroupsRecordsByDayAndOpensThePlayer() {
        login(1001);
        MainActivity main = startMain();
        MineFragment mine = mineTab(main);
        click(mine.tvLearnRecordMore);
        LearnCourseLookRecordActivity history = next(main, LearnCourseLookRecordActivity.class);
        // Six items: date headers at positions 0, 2 and 4, each followed by one record at 1, 3 and
        // 5.
        waitFor("history", () -> history.adapter.getData().size() == 6);
        // Header rows are plain TextViews, so the row itself is cast, while record rows are
        // searched by view id.
        assertEquals("今天", ((TextView) row(history.rvContent, 0)).getText().toString());
        View record = row(history.rvContent, 1);
        assertEquals("第二节 心律失常", LearnTestCase.<TextView>find(record, R.id.tv_resource_name).getText().toString());
        // The watched position is shown as minutes and seconds, so 05:00 is five minutes in.
        assertEquals("已看到05:00", LearnTestCase.<TextView>find(record, R.id.tv_look_position).getText().toString());
        assertEquals("昨天", ((TextView) row(history.rvContent, 2)).getText().toString());
        assertEquals("更早", ((TextView) row(history.rvContent, 4)).getText().toString());

        // Position 5 is the record under the earlier header, which opens the player for course 402
        // at resource 4021.
        click(row(history.rvContent, 5));
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(402, play.getIntExtra("id", 0));
        assertEquals(4021, play.getIntExtra("resouceId", 0));
    }

    /** L4: after a failed load, a successful retry uncovers the list. */
    @Test
    public void historyRetryAfterErrorShowsTheList() {
        login(1001);
        // The screen is launched directly with no routes, so its first load fails and shows the
        // hint layout.
        server.routes.clear();
        LearnCourseLookRecordActivity history = launch(LearnCourseLookRecordActivity.class, null);
        waitFor("error page", () -> shown(history.hintLayout));
        server.reset();
        login(1001);
        click(history.hintLayout.statusView);
        waitFor("history", () -> history.adapter.getData().size() == 6);
        assertEquals(false, shown(history.hintLayout));
    }
}
