/*
 * Robolectric test of the main screen's Exam tab for seed user 1001, using ExamTestCase's helpers
 * and the stub server's seed data. It checks the statistics, the hidden continue row and the
 * advertised paper's name, then taps the advert and each entry in turn, matching the next started
 * intent's target class and extras.
 */
package com.talrozo.medical.exam;

import android.content.Intent;
import android.view.View;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.project.ExamFragment;
import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteHomeActivity;
import com.talrozo.medical.project.exam.activity.ExamChapterActivity;
import com.talrozo.medical.project.exam.activity.ExamMockActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ExamTabTest extends ExamTestCase {

    /** E1: the Exam tab shows the user's figures and the advertised paper; each entry opens its screen. */
    @Test
    public void examTabShowsStatisticsAdvertAndEntries() {
        // login runs before startMain so the session is in place when the tab loads its figures.
        login(1001);
        MainActivity main = startMain();
        ExamFragment tab = examTab(main);
        assertEquals("2", tab.tvContinueDoneDay.getText().toString());
        assertEquals("50", tab.tvTotalDoneNumber.getText().toString());
        assertEquals("0", tab.tvTodayDoneNumber.getText().toString());
        // Nothing practised yet: no "continue" row.
        assertEquals(View.GONE, tab.btnContinueDo.getVisibility());
        assertEquals("临床执业医师全真模拟卷（一）", tab.tvExamName.getText().toString());

        click(tab.llRecommendExampagerContainer);
        Intent advert = startedIntent(main, GoodsExamDetailActivity.class);
        assertEquals(201, advert.getIntExtra("id", 0));

        // Each row holds the view to tap, the screen it should open and the expected fromWhere
        // extra; 0 is also getIntExtra's default here, so for the chapter and mock rows a missing
        // extra passes too.
        Object[][] entries = {{tab.btnChapterCatalog, ExamChapterActivity.class, 0}, {tab.llMock, ExamMockActivity.class, 0},
                {tab.llNote, ErrorCollectionNoteHomeActivity.class, 3}, {tab.llError, ErrorCollectionNoteHomeActivity.class, 4},
                {tab.llCollection, ErrorCollectionNoteHomeActivity.class, 5}};
        for (Object[] entry : entries) {
            click((View) entry[0]);
            // startedIntent passes over intents for other screens, so each tap's intent is found
            // even with others queued.
            Intent intent = startedIntent(main, (Class<? extends android.app.Activity>) entry[1]);
            assertEquals(entry[2], intent.getIntExtra("fromWhere", 0));
        }
    }
}
