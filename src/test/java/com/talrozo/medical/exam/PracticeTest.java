/*
 * Robolectric tests of chapter and section practice in `DoQuestionActivity`. They cover reaching a
 * section from the Exam tab, answers kept per record and restored by "continue", group and match
 * questions split into one page per child, the answer sheet, multiple-choice scoring, and memorise
 * versus answer mode. They also cover collect, note, correction and share, the try-out limit for a
 * user without the bank, a failed load, and a mode switch after recreation. Stored answers are
 * read back through `answer(recordId, questionId)` from the fake server's seed. The last tests
 * check drawing: inline title pictures built by `png` and sampled by `pixel`, and where
 * `RounderBackgroundColorSpan` puts its text baseline.
 */
package com.talrozo.medical.exam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import android.util.Base64;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.span.RounderBackgroundColorSpan;
import com.talrozo.medical.project.ExamFragment;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.exam.activity.ExamChapterActivity;
import com.talrozo.medical.project.exam.activity.ExamSectionActivity;
import com.talrozo.medical.http.entity.RemoteQuestionListEntity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;
import com.talrozo.medical.project.util.ConfigSession;
import com.talrozo.medical.widget.richtext.HtmlTextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PracticeTest extends ExamTestCase {

    /**
     * E2-E4: chapters, sections, answering a section; the answers are kept, so the tab, the
     * section row and "continue" show them afterwards.
     */
    @Test
    public void sectionPracticeIsKeptAndContinued() {
        login(1001);
        MainActivity main = startMain();
        ExamFragment tab = examTab(main);
        click(tab.btnChapterCatalog);
        ExamChapterActivity chapters = nextWhenStarted(main, ExamChapterActivity.class);
        waitFor("chapters", () -> chapters.adapter.getData().size() == 2);
        assertEquals("第一章 呼吸系统", text(row(chapters.rvContent, 0), R.id.tv_chapter_name));
        click(row(chapters.rvContent, 0));
        ExamSectionActivity sections = nextWhenStarted(chapters, ExamSectionActivity.class);
        waitFor("sections", () -> sections.adapter.getData().size() == 2);
        click(row(sections.rvContent, 0).findViewById(R.id.btn_start_do));

        DoQuestionActivity screen = doQuestion(sections);
        // Section 110101 yields 5 pages; its groups are counted per child.
        assertEquals("5", screen.tvQuestionTotalCount.getText().toString());
        Fragment page = page(screen);
        assertTrue(text(page, R.id.tv_title).contains("慢性阻塞性肺疾病最主要的危险因素是"));
        // Option A is wrong for question 1 (B is its right option). Untimed practice reveals the
        // answer on the tap itself.
        tapOption(screen, 0);
        assertTrue(text(page, R.id.tv_do_answer).contains("A"));
        long recordId = screen.getRecordId();
        // The answer is saved asynchronously, so the seed is polled under the screen's record id.
        waitFor("wrong answer kept", () -> "A".equals(answer(recordId, 1)));

        click(screen.findViewById(R.id.ll_next_question));
        Fragment second = page(screen);
        Spanned title = (Spanned) ((android.widget.TextView) second.getView().findViewById(R.id.tv_title)).getText();
        // The second title holds one picture, rendered as an ImageSpan.
        assertEquals(1, title.getSpans(0, title.length(), ImageSpan.class).length);
        // C is right for question 2.
        tapOption(screen, 2);
        waitFor("right answer kept", () -> "C".equals(answer(recordId, 2)));
        // Back in untimed practice closes the screen without asking, unlike a timed paper.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // Reloading the sections shows 2 of 5 done, 1 wrong answer and a "continue" button for the
        // section.
        ExamSectionActivity.reloadSections(sections);
        waitFor("section progress", () -> sections.adapter.getData().get(0).getFinishedQuestionNum() == 2);
        View section = row(sections.rvContent, 0);
        assertEquals("2/5", text(section, R.id.tv_progress));
        assertEquals("错题1道", text(section, R.id.tv_error_count));
        assertEquals(View.VISIBLE, section.findViewById(R.id.btn_continue_do).getVisibility());

        ExamFragment.reloadStatistics(tab);
        // The two answers just given raise today's figure to 2 and the total to 52, and the
        // last-practised label names this chapter and section.
        waitFor("today's figures", () -> "52".equals(tab.tvTotalDoneNumber.getText().toString()));
        assertEquals("2", tab.tvTodayDoneNumber.getText().toString());
        assertEquals("3", tab.tvContinueDoneDay.getText().toString());
        assertEquals("第一章 呼吸系统-第一节 慢性阻塞性肺疾病", tab.tvLastDone.getText().toString());

        click(tab.btnContinueDo);
        DoQuestionActivity again = doQuestion(main);
        // "Continue" reuses the same record rather than starting over.
        assertFalse(again.reDo);
        assertEquals(recordId, again.getRecordId());
        // Back on the last page answered, with both answers restored as wrong and right.
        assertEquals("2", again.tvCurrentQuestionPosition.getText().toString());
        assertFalse(again.getQuestion(0).isRight());
        assertTrue(again.getQuestion(1).isRight());
        assertTrue(text(page(again), R.id.tv_do_answer).contains("C"));
    }

    /**
     * E4: a group question gives one page per child, with the group's title and type; the answer
     * sheet jumps; a multiple choice counts only the exact set, in option order; memorise mode
     * shows the answers of the pages not answered yet, answer mode hides them again.
     */
    @Test
    public void groupsAnswerSheetMultipleChoiceAndMemoriseMode() {
        login(1001);
        // The 5 pages are A1, A2, X and a two-child A3/A4 group.
        DoQuestionActivity screen = practise(110101);
        assertEquals(5, screen.getQuestionCount());
        // Index 4 is the group's second child. childPosition is zero-based (1 of 0..1), and
        // parentPosition 3 matches the index of the group's first page.
        RemoteQuestionListEntity.QuestionVO child = screen.getQuestion(4);
        assertEquals(4, child.getQuestionType());
        assertEquals(3, child.getParentPosition());
        assertEquals(1, child.getChildPosition());
        assertEquals(2, child.getChildTotalCount());

        click(screen.llAnswerSheet);
        RecyclerView sheet = dialog().findViewById(R.id.rv_answer_sheet);
        // A header before each change of type: [A1] 1 [A2] 2 [X] 3 [A3_A4] 4 5.
        assertEquals(9, sheet.getAdapter().getItemCount());
        click(row(sheet, 5));
        assertEquals(2, screen.vpContent.getCurrentItem());

        // Options are tapped C, A, B, and the answer is kept in option order as ABC. Only after
        // confirming is it scored, as right, because it is exactly the right set.
        tapOption(screen, 2, 0, 1);
        assertEquals("ABC", screen.getQuestion(2).getYourAnswer());
        click(page(screen).getView().findViewById(R.id.btn_confirm_answer));
        assertTrue(screen.getQuestion(2).isRight());
        long recordId = screen.getRecordId();
        waitFor("multiple choice kept", () -> "ABC".equals(answer(recordId, 3)));

        // The next page is the group's first child: the group's stem as title, and a subtitle of
        // "1/2" plus the child's own stem.
        click(screen.findViewById(R.id.ll_next_question));
        Fragment first = page(screen);
        assertTrue(text(first, R.id.tv_title).contains("男，70岁"));
        assertTrue(text(first, R.id.tv_subtitle).startsWith("1/2"));
        assertTrue(text(first, R.id.tv_subtitle).contains("该患者最可能的诊断是"));

        // Memorise mode marks the unanswered page 3 as done and shows its analysis and the icon on
        // option B, the right one.
        click(screen.tvRememberModel);
        assertTrue(screen.getQuestion(3).isDone());
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.ll_question_config_container).getVisibility());
        View rightOption = ((android.view.ViewGroup) first.getView().findViewById(R.id.ll_option_container)).getChildAt(1);
        assertEquals(View.VISIBLE, rightOption.findViewById(R.id.iv_do_result_status).getVisibility());
        // Answer mode clears the done mark on page 3 but keeps it on page 2, which was really
        // answered.
        click(screen.tvDoModel);
        assertFalse(screen.getQuestion(3).isDone());
        assertTrue(screen.getQuestion(2).isDone());
        assertEquals(View.GONE, first.getView().findViewById(R.id.ll_question_config_container).getVisibility());
    }

    /** A match group (type 8) also gives a page per child; a multiple choice missing one right option is wrong. */
    @Test
    public void matchGroupsExpandAndAPartialMultipleChoiceIsWrong() {
        login(1001);
        DoQuestionActivity screen = practise(110201);
        // Single 8, match group 9 with 2 children, multiple 10.
        assertEquals(4, screen.getQuestionCount());
        // Index 1 is id 91, the match group's first child; index 2 is its second child and carries
        // the group's title.
        assertEquals(91, screen.getQuestion(1).getQuestionId());
        assertTrue(screen.getQuestion(2).getParentTitle().contains("配伍题"));

        screen.vpContent.setCurrentItem(3);
        // Taps A, C, B, C: the second C deselects, leaving AB. One right option is missing, so it
        // is scored wrong.
        tapOption(screen, 0, 2, 1, 2);
        assertEquals("AB", screen.getQuestion(3).getYourAnswer());
        click(page(screen).getView().findViewById(R.id.btn_confirm_answer));
        assertFalse(screen.getQuestion(3).isRight());
        waitFor("wrong answer kept", () -> "AB".equals(answer(screen.getRecordId(), 10)));
    }

    /**
     * E4: collect, a note (saved after the app went to the background and came back), a
     * correction report and sharing the question.
     */
    @Test
    public void collectNoteCorrectionAndShare() {
        login(1001);
        ConfigSession.setMajor(11, "临床执业医师");
        ActivityController<DoQuestionActivity> controller = questions(1, 110101, true, 0);
        DoQuestionActivity screen = controller.get();
        waitFor("questions loaded", () -> screen.loaded && page(screen) != null);

        // Collecting adds one row to the seed's collections.
        click(screen.llCollectContainer);
        waitFor("collected", () -> "已收藏".equals(screen.tvCollectStatus.getText().toString()));
        assertEquals(1, server.seed.getAsJsonArray("examCollections").size());

        // The activity goes to the background and comes back before the note is written; the page
        // is fetched afterwards, so the note is saved through the returned screen.
        controller.pause().stop().restart().start().resume();
        Fragment page = page(screen);
        click(page.getView().findViewById(R.id.tv_add_note));
        ((EditText) dialog().findViewById(R.id.et_content)).setText("吸烟指数≥400年支为高危");
        clickInDialog(R.id.btn_confirm);
        waitFor("note shown", () -> page.getView().findViewById(R.id.ll_note_container).getVisibility() == View.VISIBLE);
        assertEquals("吸烟指数≥400年支为高危", text(page, R.id.tv_my_note_content));
        assertEquals("吸烟指数≥400年支为高危",
                server.seed.getAsJsonArray("examNotes").get(0).getAsJsonObject().get("content").getAsString());

        // An answer is given before reporting, and the stored correction carries the screen's
        // record id.
        tapOption(screen, 1);
        click(page.getView().findViewById(R.id.tv_question_correct));
        waitFor("correction dialog", () -> dialog().findViewById(R.id.flexbox_layout_type_container) != null);
        FlexboxLayout tags = dialog().findViewById(R.id.flexbox_layout_type_container);
        // The dialog offers 5 reasons. Tapping the second one puts its text first in the
        // correction's title list.
        assertEquals(5, tags.getChildCount());
        click(tags.getChildAt(1));
        ((EditText) dialog().findViewById(R.id.et_content)).setText("答案应为B");
        clickInDialog(R.id.btn_confirm);
        waitFor("correction kept", () -> server.seed.getAsJsonArray("examCorrections").size() == 1);
        JsonObject correction = server.seed.getAsJsonArray("examCorrections").get(0).getAsJsonObject();
        assertEquals("答案有误", correction.getAsJsonArray("correctTitleList").get(0).getAsString());
        assertEquals(screen.getRecordId(), correction.get("recordId").getAsLong());

        click(page.getView().findViewById(R.id.tv_question_share));
        clickInDialog(R.id.tv_wechat);
        // The test expects the cancel toast after sharing the question.
        waitFor("share answered", () -> screen.getString(R.string.share_cancel).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** E4 try-out: without the question bank, the page past the free ones stops with the buy dialog. */
    @Test
    public void tryOutEndsWithTheBuyDialog() {
        // User 1002 does not own the bank. The screen flags the try-out once the privilege check
        // returns.
        login(1002);
        DoQuestionActivity screen = practise(110101);
        waitFor("privilege checked", () -> screen.tryOutLocked);
        // Pages 0 to 2 are reachable without a dialog; the third "next" is blocked with the buy
        // prompt, whose confirm opens the goods home screen.
        click(screen.findViewById(R.id.ll_next_question));
        click(screen.findViewById(R.id.ll_next_question));
        assertEquals(null, ShadowDialog.getLatestDialog());
        click(screen.findViewById(R.id.ll_next_question));
        assertEquals("试做题目已做完", dialogText(R.id.tv_ui_title));
        assertEquals("免费试做题目已做完，开通题库后可继续练习本节全部题目", dialogText(R.id.tv_message_message));
        clickInDialog(R.id.tv_ui_confirm);
        startedIntent(screen, GoodsHomeActivity.class);
    }

    /**
     * A load that fails reports the server's reason and closes the screen; "only my wrong ones"
     * before and after a wrong answer.
     */
    @Test
    public void aFailedLoadReportsTheReasonAndCloses() {
        login(1001);
        ConfigSession.setMajor(11, "临床执业医师");
        // With no wrong answers yet, the load for only the wrong ones fails; the server's reason
        // is toasted and the screen finishes.
        DoQuestionActivity none = questions(11, 110101, true, 0).get();
        waitFor("screen closed", none::isFinishing);
        assertEquals("本节暂无错题", String.valueOf(ShadowToast.getTextOfLatestToast()));

        DoQuestionActivity practice = practise(110101);
        tapOption(practice, 0);
        waitFor("wrong answer kept", () -> "A".equals(answer(practice.getRecordId(), 1)));
        // After one wrong answer the same load returns that single question under the practice's
        // record id.
        DoQuestionActivity wrongOnes = questions(11, 110101, true, 0).get();
        waitFor("wrong ones loaded", () -> wrongOnes.loaded && !shown(wrongOnes.hintLayout));
        assertEquals(1, wrongOnes.getQuestionCount());
        assertEquals(practice.getRecordId(), wrongOnes.getRecordId());
    }

    /** A multiple choice confirmed after a mode switch shows the right and the wrongly picked options' icons. */
    @Test
    public void aConfirmedMultipleChoiceShowsItsResultIcons() {
        login(1001);
        DoQuestionActivity screen = practise(110101);
        // The mode switch there and back comes before answering page 2, the multiple choice.
        screen.vpContent.setCurrentItem(2);
        click(screen.tvRememberModel);
        click(screen.tvDoModel);
        // Question 3: A, B and C are right.
        tapOption(screen, 0, 3);
        click(page(screen).getView().findViewById(R.id.btn_confirm_answer));
        android.view.ViewGroup options = page(screen).getView().findViewById(R.id.ll_option_container);
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.iv_do_result_status).getVisibility());
        assertEquals(View.VISIBLE, options.getChildAt(3).findViewById(R.id.iv_do_result_status).getVisibility());
    }

    /** A tap on a question that has no option flagged right counts as wrong. */
    @Test
    public void aTapOnAQuestionWithNoRightOptionIsWrong() {
        login(1001);
        // Question 1: B was its only right option.
        server.seed.getAsJsonArray("examQuestions").get(0).getAsJsonObject().getAsJsonArray("optionList")
                .get(1).getAsJsonObject().addProperty("rightFlag", false);
        // With B's flag cleared, question 1 has no right option, so tapping B marks it done but
        // wrong.
        DoQuestionActivity screen = practise(110101);
        tapOption(screen, 1);
        assertTrue(screen.getQuestion(0).isDone());
        assertFalse(screen.getQuestion(0).isRight());
    }

    /** Recreated (turned) on a multiple choice, the screen loads anew; a mode switch then reaches every page without an error. */
    @Test
    public void modeSwitchAfterTheScreenIsRecreated() {
        login(1001);
        ConfigSession.setMajor(11, "临床执业医师");
        ActivityController<DoQuestionActivity> controller = questions(1, 110101, true, 0);
        waitFor("questions loaded", () -> controller.get().loaded && page(controller.get()) != null);
        controller.get().vpContent.setCurrentItem(2);
        // Recreated while showing the multiple choice, the screen loads its questions again before
        // the mode switch.
        DoQuestionActivity screen = controller.recreate().get();
        waitFor("questions loaded again", () -> screen.loaded && page(screen) != null);
        click(screen.tvRememberModel);
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == android.util.Log.ERROR));
    }

    /** E4: a title with two pictures shows each of them, at its own size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPictureOfATitleIsDrawnAtItsOwnSize() {
        login(1001);
        DoQuestionActivity screen = practise(110101);
        HtmlTextView title = page(screen).getView().findViewById(R.id.tv_title);
        // Two pictures given as PNG data URIs: a 16 px red square and an 8 px blue one.
        title.setHtml("<p>图一</p><img src='" + png(Color.RED, 16) + "'/><p>图二</p><img src='" + png(Color.BLUE, 8) + "'/>");
        Spanned text = (Spanned) title.getText();
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, images.length);
        // Pictures load asynchronously, so the test waits until both have bounds and the first is
        // wider.
        waitFor("both pictures", () -> images[0].getDrawable().getBounds().width() > images[1].getDrawable().getBounds().width()
                && !images[1].getDrawable().getBounds().isEmpty());
        Rect red = images[0].getDrawable().getBounds();
        // A 16:8 source gives a 2:1 drawn width, so each picture keeps its own size under the same
        // scaling.
        assertEquals(red.width(), 2 * images[1].getDrawable().getBounds().width());
        assertEquals(Color.RED, pixel(images[0].getDrawable()));
        assertEquals(Color.BLUE, pixel(images[1].getDrawable()));
    }

    /**
     * Builds a square of one colour and returns it as a data URI. NO_WRAP keeps the Base64 text on
     * one line so the URI holds no line breaks; PNG is lossless, so the quality value has no
     * effect.
     */
    static String png(int color, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    static int pixel(Drawable drawable) {
        Rect bounds = drawable.getBounds();
        // The bitmap spans from 0,0 to the drawable's right and bottom, so drawing at its bounds
        // lands inside it. The sample is taken halfway to those edges, which falls inside the
        // picture when its bounds start at 0,0.
        Bitmap bitmap = Bitmap.createBitmap(bounds.right, bounds.bottom, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bounds.right / 2, bounds.bottom / 2);
    }

    /** E4: a question type label drawn on a lower line keeps its text inside its own background. */
    @Test
    public void typeLabelOnALowerLineDrawsItsTextInsideItsBackground() {
        RounderBackgroundColorSpan span = new RounderBackgroundColorSpan(Color.LTGRAY, 4, 10, Color.BLUE, 20);
        float[] baseline = new float[1];
        // The canvas only records the baseline passed to drawText, so the test reads where the
        // span places its text.
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                baseline[0] = y;
            }
        };
        // The label's line runs from top 100 to bottom 140 with its baseline at 130, as on a lower
        // line of a paragraph. The text's baseline must fall between 100 and 140, or the text
        // would be drawn outside the label's background.
        span.draw(canvas, "A1", 0, 2, 0, 100, 130, 140, new Paint());
        assertTrue("baseline " + baseline[0], baseline[0] > 100 && baseline[0] < 140);
    }
}
