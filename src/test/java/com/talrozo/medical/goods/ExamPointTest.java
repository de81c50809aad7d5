/*
 * Robolectric tests drive the exam-point screens through the shared GoodsTestCase helpers against
 * a seeded fake server, and check both the screens and the seed's JSON. One test goes from the
 * Home tile into the chapter list and expands a chapter. It shows that a point stays locked after
 * a cancelled share and is claimed after a successful one. Another adds a purchase and checks that
 * the owned-points list holds only that point and that the detail page serves content only to its
 * owner. A third checks that HTML holding a colour loads unchanged.
 */
package com.talrozo.medical.goods;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.adapter.exampoint.GoodsExamPointAdapter;
import com.talrozo.medical.project.goods.activity.ExamPointDetailActivity;
import com.talrozo.medical.project.goods.activity.ExamPointMineActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamPointHomeActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G7 exam points: the chapter list, claiming a point by a share, my points and a point's content.
 */
public class ExamPointTest extends GoodsTestCase {

    @Test
    public void examPointFromHomeTileIsUnlockedOnlyByASuccessfulShare() {
        login(1002);
        MainActivity main = main();
        click(main, R.id.ll_exam_point);
        GoodsExamPointHomeActivity points = next(main, GoodsExamPointHomeActivity.class);
        // The list first holds only the two collapsed chapter groups.
        waitFor("chapters", () -> points.adapter.getData().size() == 2);

        // Expanding the first chapter inserts its one point after it, so the data grows from 2 to
        // 3 entries: chapter, point at position 1, second chapter.
        tap(row(points.rvContent, 0));
        assertEquals(3, points.adapter.getData().size());
        View point = row(points.rvContent, 1);
        assertEquals("心力衰竭的分级", text(point, R.id.tv_point_name));
        // tv_share_get being visible marks a point the user does not own yet.
        assertEquals(View.VISIBLE, point.findViewById(R.id.tv_share_get).getVisibility());

        // This first share runs with the default test answer, which ends in the share_cancel
        // toast, so no purchase of 801 is recorded for user 1002.
        tap(point);
        shareToWechat();
        waitFor("share answer", () -> string(R.string.share_cancel).equals(toast()));
        assertFalse(owns(1002, 801));

        // With ANSWER_RESULT set before the second share, the share succeeds and the point is
        // claimed.
        ShareAction.setTestAnswer(ShareAction.ANSWER_RESULT);
        tap(row(points.rvContent, 1));
        shareToWechat();
        // The claim finishes asynchronously, so the node is read from the adapter's data and
        // polled with isEnabled rather than read from a view that may be rebound.
        GoodsExamPointAdapter.ExamPointNode node = (GoodsExamPointAdapter.ExamPointNode) points.adapter.getData().get(1);
        waitFor("claim", node::isEnabled);
        assertTrue(owns(1002, 801));
        // The row is fetched again after the claim, and it now shows btn_look instead of the share
        // action.
        assertEquals(View.VISIBLE, row(points.rvContent, 1).findViewById(R.id.btn_look).getVisibility());

        // Tapping an owned point starts the detail screen; started only reads the queued intent,
        // so its id and name extras are checked without running the screen.
        tap(row(points.rvContent, 1));
        Intent detail = started(points, ExamPointDetailActivity.class);
        assertEquals(801, detail.getIntExtra("id", 0));
        assertEquals("心力衰竭的分级", detail.getStringExtra("name"));
    }

    @Test
    public void myPointsListOnlyOwnedPointsWhoseContentIsServedToTheirOwner() {
        login(1002);
        // This purchase record goes straight into the seed with goodsType 8, so user 1002 owns
        // point 802 before any screen loads, while 801 stays unowned.
        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", 1002);
        purchase.addProperty("goodsId", 802);
        purchase.addProperty("goodsType", 8);
        server.seed.getAsJsonArray("purchases").add(purchase);
        GoodsExamPointHomeActivity points = launch(GoodsExamPointHomeActivity.class, null);
        waitFor("chapters", () -> points.adapter.getData().size() == 2);
        // The second chapter group is flagged as the last one.
        assertTrue(((GoodsExamPointAdapter.ExamGroupNode) points.adapter.getData().get(1)).isLast());

        // The "mine" action is a text view inside the title bar, so it is found by its text
        // through titleText.
        tap(titleText(points, string(R.string.exam_point_mine)));
        ExamPointMineActivity mine = next(points, ExamPointMineActivity.class);
        // Only one chapter holds an owned point, so the list shows a single group.
        waitFor("my chapters", () -> mine.adapter.getData().size() == 1);
        assertEquals("呼吸系统", ((GoodsExamPointAdapter.ExamGroupNode) mine.adapter.getData().get(0)).getName());
        // Expanding the group puts its owned point at position 1, which the next tap opens.
        tap(row(mine.rvContent, 0));
        tap(row(mine.rvContent, 1));
        ExamPointDetailActivity detail = next(mine, ExamPointDetailActivity.class);
        // The hint layout is hidden once the content has loaded.
        waitFor("content", () -> !shown(detail.mHintLayout));
        assertTrue(shadowOf(detail.mBrowserView).getWebViewClient() instanceof ExamPointDetailActivity.PointPageClient);
        assertTrue(html(detail.mBrowserView).contains("慢阻肺"));

        // Point 801 was never bought by user 1002, so the server refuses it: the hint layout stays
        // up with its progress hidden, and nothing is loaded into the WebView.
        ExamPointDetailActivity locked = launch(ExamPointDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamPointDetailActivity.class).putExtra("id", 801).putExtra("name", ""));
        waitFor("refused", () -> shown(locked.mHintLayout) && locked.mHintLayout.progressView.getVisibility() == View.GONE);
        assertEquals(null, html(locked.mBrowserView));
    }

    @Test
    public void contentWithAColourIsShownWhole() {
        // The colour puts a '#' into the content; if html cut the text at '#', the equality check
        // below would fail, so it proves the whole string reached the WebView.
        String content = "<h3 style=\"color:#d33\">慢阻肺的诊断</h3>";
        server.seed.getAsJsonArray("examPoints").get(1).getAsJsonObject().addProperty("content", content);
        login(1002);
        // The purchase of 802 makes its content available to this user.
        buy(1002, 802, 8);
        ExamPointDetailActivity detail = launch(ExamPointDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamPointDetailActivity.class).putExtra("id", 802).putExtra("name", ""));
        waitFor("content", () -> html(detail.mBrowserView) != null);
        assertEquals(content, html(detail.mBrowserView));
    }

    /** The title bar's text view showing the text (the right-side action here). */
    static View titleText(android.app.Activity activity, String text) {
        // Only direct children of the title bar are searched, and hidden ones are skipped, so an
        // invisible view with the same text cannot match; with no match the test fails with an
        // AssertionError naming the text.
        ViewGroup bar = activity.findViewById(R.id.title_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
                    && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        throw new AssertionError("no title text " + text);
    }
}
