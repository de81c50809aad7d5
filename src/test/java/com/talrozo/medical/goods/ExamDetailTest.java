/*
 * Tests the paper goods detail screen, GoodsExamDetailActivity: its description, the login
 * redirect when buying while logged out, a free paper claimed through a share, and a paper owned
 * through a meal. The detail(examId) helper launches with "id" and fromWhere 1, then waits until
 * the detail field is filled. Ownership is checked both on the screen (the bought field and the
 * button text) and on the server (owns).
 */
package com.talrozo.medical.goods;

import android.content.Intent;

import com.talrozo.medical.R;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsHomeActivity;
import com.talrozo.medical.project.goods.fragment.GoodsFragment;
import com.talrozo.medical.project.user.activity.LoginActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * G3 paper goods detail: what it shows, and what buying it leads to.
 */
public class ExamDetailTest extends GoodsTestCase {

    static GoodsExamDetailActivity detail(int examId) {
        GoodsExamDetailActivity detail = launch(GoodsExamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsExamDetailActivity.class).putExtra("id", examId).putExtra("fromWhere", 1));
        // Callers assert on the loaded fields right away, so the helper waits for the detail to
        // arrive first.
        waitFor("paper detail", () -> detail.detail != null);
        return detail;
    }

    @Test
    public void descriptionWithAColourIsShownWhole() {
        String description = "<p style=\"color:#d33\">模拟卷一：含答案解析。</p>";
        server.seed.getAsJsonArray("papers").get(0).getAsJsonObject().addProperty("description", description);
        assertEquals(description, html(detail(201).webviewDetail));
    }

    @Test
    public void paperFromTheCourseCentreShowsItsDetailAndAsksForALoginToBuy() {
        GoodsHomeActivity centre = launch(GoodsHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsHomeActivity.class).putExtra("position", 1));
        GoodsFragment papers = page(centre, GoodsFragment.class, f -> f.type == 2);
        waitRows(papers.rvContent, 1);
        tap(row(papers.rvContent, 0));
        GoodsExamDetailActivity detail = next(centre, GoodsExamDetailActivity.class);
        waitFor("paper detail", () -> detail.detail != null);

        assertEquals("临床执业医师模拟卷（一）", detail.tvGoodsName.getText().toString());
        assertEquals("49.9", detail.tvPrice.getText().toString());
        // Only checks that the count 120 appears; the surrounding wording is left free.
        assertTrue(detail.tvQuestionNumber.getText().toString().contains("120"));
        assertEquals(string(R.string.goods_im_buy), detail.btnBuy.getText().toString());
        // With no login, buying only starts LoginActivity.
        tap(detail.btnBuy);
        started(detail, LoginActivity.class);
    }

    @Test
    public void freePaperIsClaimedOnlyAfterASuccessfulShare() {
        login(1002);
        GoodsExamDetailActivity detail = detail(202);
        assertEquals(string(R.string.goods_free_get), detail.btnBuy.getText().toString());

        tap(detail.btnBuy);
        // With no test answer set, the share is cancelled: the toast says share_cancel, and
        // neither the server nor the screen records ownership.
        shareToWechat();
        waitFor("share answer", () -> string(R.string.share_cancel).equals(toast()));
        assertFalse(owns(1002, 202));
        assertFalse(detail.bought);

        // From here on, the share reports a result, which is what the claim waits for.
        ShareAction.setTestAnswer(ShareAction.ANSWER_RESULT);
        tap(detail.btnBuy);
        shareToWechat();
        waitFor("claim", () -> detail.bought);
        assertTrue(owns(1002, 202));
        assertEquals(string(R.string.goods_exam_buyed_go), detail.btnBuy.getText().toString());
        // No tap comes before this check; the claim itself has started DoQuestionActivity for
        // paper 202.
        assertEquals(202, started(detail, DoQuestionActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void paperOwnedThroughAMealOpensItsQuestions() {
        login(1001);
        // Buying meal 601 (type 6) is enough for paper 201 to count as bought, without buying the
        // paper itself.
        buy(1001, 601, 6);
        GoodsExamDetailActivity detail = detail(201);
        assertTrue(detail.bought);
        tap(detail.btnBuy);
        assertEquals(201, started(detail, DoQuestionActivity.class).getIntExtra("id", 0));
    }
}
