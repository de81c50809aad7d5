/*
 * Robolectric tests for the mock exam screen and for the error and collection books, run against a
 * fake server whose seed JSON the app reads and changes. Each test logs in a user, then reaches
 * the screen from the main activity's Exam tab or launches it directly. Assertions check view text
 * and the seed arrays, so a change made by the app shows up in `server.seed`. `entry` adds book
 * rows to the seed before any screen opens. `fragmentList` forces the book's pager to lay out, so
 * that a tab's fragment has a view whose list can be read.
 */
package com.talrozo.medical.exam;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.ExamFragment;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteHomeActivity;
import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteSectionActivity;
import com.talrozo.medical.project.exam.activity.ExamMockActivity;
import com.talrozo.medical.project.exam.fragment.ErrorCollectionNoteChapterFragment;
import com.talrozo.medical.project.exam.fragment.ErrorCollectionNoteExamFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MockAndBooksTest extends ExamTestCase {

    /**
     * E7: the mock exam screen's figures, records and rules; a subject picked and started counts
     * as today's mock; a past record opens with its answers marked.
     */
    @Test
    public void mockExamStatisticsSubjectsRecordsAndReview() {
        login(1001);
        MainActivity main = startMain();
        ExamFragment tab = examTab(main);
        click(tab.llMock);
        ExamMockActivity mock = nextWhenStarted(main, ExamMockActivity.class);
        // The records and the figures fill in after the screen starts, so both are polled rather
        // than asserted at once. Here there are 3 left today, none done and 2 in total; after one
        // started mock these become 2, 1 and 3.
        waitFor("records", () -> mock.adapter.getData().size() == 2);
        waitFor("figures", () -> "3".equals(mock.tvTodayCanDoNumber.getText().toString()));
        assertEquals("0", mock.tvTodayDoneNumber.getText().toString());
        assertEquals("2", mock.tvTotalDoneNumber.getText().toString());
        // Position 1 holds the newest record, and with three records the oldest is at position 3,
        // so record rows start at position 1 of the list.
        View newest = row(mock.rvContent, 1);
        assertEquals("2分", text(newest, R.id.tv_user_score));
        assertEquals("总分6", text(newest, R.id.tv_exam_score));

        // The view argument is null because the call stands in for a tap on the title bar's right
        // button; the rules text begins with the cap of 3 mocks a day.
        mock.onRightClick(null);
        // `dialog()` may still be null or show another layout when polling starts, hence the null
        // checks before reading the message.
        waitFor("rules", () -> dialog() != null && dialog().findViewById(R.id.tv_message_message) != null
                && dialogText(R.id.tv_message_message).startsWith("1. 每天最多可参加3次模考"));
        clickInDialog(R.id.tv_ui_confirm);

        click(mock.tvSelectSubject);
        // Both conditions are needed: the subjects must be loaded and the picker dialog must hold
        // its list before a row can be clicked.
        waitFor("subjects", () -> mock.subjects != null && dialog().findViewById(R.id.rv_content) != null);
        RecyclerView subjects = dialog().findViewById(R.id.rv_content);
        assertEquals(2, subjects.getAdapter().getItemCount());
        click(row(subjects, 0));
        assertEquals("基础医学综合", mock.tvSelectSubject.getText().toString());
        // Starting counts as today's mock even though the exam is never submitted; the figures
        // checked after reopening prove this.
        click(mock.btnStartSelectQuestion);
        DoQuestionActivity exam = doQuestion(mock);
        // Subject 31: single 5, single 6, shared-options group 7 with two children.
        assertEquals(4, exam.getQuestionCount());
        assertEquals(5, exam.getQuestion(0).getQuestionId());

        // A fresh mock activity is opened so its figures come from a new load rather than from the
        // one shown earlier.
        click(tab.llMock);
        ExamMockActivity again = nextWhenStarted(main, ExamMockActivity.class);
        waitFor("today's mock counted", () -> "1".equals(again.tvTodayDoneNumber.getText().toString()));
        assertEquals("2", again.tvTodayCanDoNumber.getText().toString());
        assertEquals("3", again.tvTotalDoneNumber.getText().toString());
        waitFor("records", () -> again.adapter.getData().size() == 3);

        // Record 9001 (oldest, last row): 5 "A" right, 6 "C" wrong, 71 "B" and 72 "C" right.
        click(row(again.rvContent, 3).findViewById(R.id.btn_look));
        // Reviewing reuses record 9001, so each page's right or wrong mark comes from that
        // record's stored answers.
        DoQuestionActivity review = doQuestion(again);
        assertEquals(9001, review.getRecordId());
        assertTrue(review.getQuestion(0).isRight());
        assertFalse(review.getQuestion(1).isRight());
        assertTrue(review.getQuestion(2).isRight());
        assertTrue(review.getQuestion(3).isRight());
        assertTrue(text(page(review), R.id.tv_do_answer).contains("A"));
    }

    /** With today's mocks used up the start button is off and the server refuses another one. */
    @Test
    public void mockLimitReached() {
        login(1001);
        // With the daily limit at 0 the allowance shows 0 and the start button is disabled.
        server.seed.addProperty("examRandomLimit", 0);
        ExamMockActivity mock = launch(ExamMockActivity.class, null);
        waitFor("figures", () -> "0".equals(mock.tvTodayCanDoNumber.getText().toString()));
        assertFalse(mock.btnStartSelectQuestion.isEnabled());

        // The question screen is built directly, past the disabled button, so what is tested is
        // the server refusing the request. The refusal shows the hint layout with a clickable
        // status view and a toast giving the reason.
        DoQuestionActivity exam = questions(10, 32, false, 0).get();
        waitFor("refused", () -> shown(exam.hintLayout) && exam.hintLayout.statusView.hasOnClickListeners());
        assertEquals("今日模考次数已用完", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /**
     * E8: the error book by chapter and section, the collection book by paper; un-collecting
     * there takes the question out of the book.
     */
    @Test
    public void errorAndCollectionBooks() {
        login(1001);
        // Two error rows in section 110101 (belongType 1) and one collected row for paper 201
        // (belongType 2). Question 41 is a child of a group, which is why its page carries the
        // group's stem.
        entry("examErrors", 2, 1, 110101);
        entry("examErrors", 41, 1, 110101);
        entry("examCollections", 2013, 2, 201);
        MainActivity main = startMain();
        ExamFragment tab = examTab(main);

        click(tab.llError);
        ErrorCollectionNoteHomeActivity errors = nextWhenStarted(main, ErrorCollectionNoteHomeActivity.class);
        waitFor("tabs", () -> errors.tlCategory.getChildCount() == 2);
        RecyclerView chapters = fragmentList(errors, ErrorCollectionNoteChapterFragment.class);
        assertEquals(1, chapters.getAdapter().getItemCount());
        // Both error rows fall under one chapter, which therefore reports 2 questions.
        assertEquals("2道题", text(row(chapters, 0), R.id.tv_question_count));
        click(row(chapters, 0));
        ErrorCollectionNoteSectionActivity sections = nextWhenStarted(errors, ErrorCollectionNoteSectionActivity.class);
        waitFor("sections", () -> sections.adapter.getData().size() == 1);
        assertEquals("第一节 慢性阻塞性肺疾病", text(row(sections.rvContent, 0), R.id.tv_section_name));
        click(row(sections.rvContent, 0));
        DoQuestionActivity wrong = doQuestion(sections);
        assertEquals(2, wrong.getQuestionCount());
        assertEquals(41, wrong.getQuestion(1).getQuestionId());
        assertTrue(wrong.getQuestion(1).getParentTitle().contains("男，70岁"));

        click(tab.llCollection);
        ErrorCollectionNoteHomeActivity collections = nextWhenStarted(main, ErrorCollectionNoteHomeActivity.class);
        waitFor("tabs", () -> collections.tlCategory.getChildCount() == 2);
        // The second tab lists collections by paper.
        collections.vpContent.setCurrentItem(1);
        RecyclerView papers = fragmentList(collections, ErrorCollectionNoteExamFragment.class);
        assertEquals("临床执业医师全真模拟卷（一）", text(row(papers, 0), R.id.tv_exam_name));
        click(row(papers, 0));
        DoQuestionActivity collected = doQuestion(collections);
        assertEquals(2013, collected.getQuestion(0).getQuestionId());
        assertEquals("已收藏", collected.tvCollectStatus.getText().toString());
        // Un-collecting removes the only seeded collection, so the seed array ends empty.
        click(collected.llCollectContainer);
        waitFor("un-collected", () -> "收藏".equals(collected.tvCollectStatus.getText().toString()));
        assertEquals(0, server.seed.getAsJsonArray("examCollections").size());
    }

    /**
     * Builds one seed row for user 1001 in the named book array. belongType and dataId tie the row
     * to a section (1, section id) or to a paper (2, paper id). The tests call it before opening
     * the books, so the first load already sees the row.
     */
    private static void entry(String book, long questionId, int belongType, int dataId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", 1001);
        entry.addProperty("questionId", questionId);
        entry.addProperty("belongType", belongType);
        entry.addProperty("dataId", dataId);
        server.seed.getAsJsonArray(book).add(entry);
    }

    /** The list of the book's tab (ErrorCollectionNoteChapterFragment or ErrorCollectionNoteExamFragment). */
    private static RecyclerView fragmentList(ErrorCollectionNoteHomeActivity book, Class<? extends Fragment> tab) {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        Fragment[] found = new Fragment[1];
        waitFor(tab.getSimpleName(), () -> {
            // The pager is measured and laid out on each poll at a fixed 1080x1920. A pager
            // attaches its page fragments while measuring and laying out, so without this pass the
            // fragment may have no view yet.
            book.vpContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            book.vpContent.layout(0, 0, 1080, 1920);
            // When more than one fragment matches, the last one with a view is kept; the poll
            // succeeds once any is found.
            for (Fragment fragment : book.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0].getView().findViewById(R.id.rv_content);
    }
}
