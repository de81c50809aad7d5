/*
 * A share callback holding the exam-point screen and the node whose share succeeded. On the result
 * it passes both to GoodsExamPointHomeActivity.claimFreeGoodsFor, which does the claim.
 */
package app.common.core.ui.goods.callback;

import com.talrozo.medical.common.MyShareActivity;
import com.talrozo.medical.project.adapter.exampoint.GoodsExamPointAdapter;
import com.talrozo.medical.project.goods.activity.GoodsExamPointHomeActivity;

/**
 * Runs once a share of a locked exam point succeeded: claims the point for free.
 */
public class ClaimFreeGoodsCallback implements MyShareActivity.ShareCallback {

    /**
     * Both references are fixed at construction, so the claim targets the node chosen when the
     * share began.
     */
    public final GoodsExamPointHomeActivity activity;
    public final GoodsExamPointAdapter.ExamPointNode node;

    public ClaimFreeGoodsCallback(GoodsExamPointHomeActivity activity, GoodsExamPointAdapter.ExamPointNode node) {
        this.activity = activity;
        this.node = node;
    }

    @Override
    public void onShareResult() {
        GoodsExamPointHomeActivity.claimFreeGoodsFor(activity, node);
    }
}
