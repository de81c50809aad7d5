/*
 * Draws and handles taps for the chapter header rows of a two-level exam-point list, while point
 * rows come from a provider with a different view type. convert shows the chapter name and its
 * child count, then styles the row by state. Expanded chapters get a top-rounded background and no
 * bottom margin so their points sit directly beneath. Collapsed chapters get a fully rounded card.
 * A tap collapses an open chapter, or opens this one while closing the others.
 */
package app.ui.adapter.exampoint;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.project.adapter.exampoint.GoodsExamPointAdapter;

import app.common.util.DensityUtil;

import org.jetbrains.annotations.NotNull;

public class ExamPointChapterProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Must stay different from ExamPointProvider's type so the adapter can tell chapter rows
        // from point rows.
        return GoodsExamPointAdapter.TYPE_GROUP;
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_recycler_item_exam_point_chapter;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode node) {
        GoodsExamPointAdapter.ExamGroupNode chapter = (GoodsExamPointAdapter.ExamGroupNode) node;
        helper.setText(R.id.tv_chapter_name, chapter.getName());
        // The unit count is the node's child count, so a chapter holding 4 points fills the
        // exam_point_unit string with 4.
        helper.setText(R.id.tv_section_number, getContext().getString(R.string.exam_point_unit, chapter.getChildCount()));
        if (chapter.isExpanded()) {
            helper.setImageResource(R.id.iv_expand_status, R.drawable.ic_expand_subtract);
            helper.itemView.setBackgroundResource(R.drawable.bg_white_top_radius_6);
            // The holder's existing LayoutParams are edited and set back. Both top and bottom
            // margins are written in every branch because a recycled row keeps the margins from
            // its previous bind.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(getContext(), 15);
            params.bottomMargin = 0;
            helper.itemView.setLayoutParams(params);
        } else {
            helper.setImageResource(R.id.iv_expand_status, R.drawable.ic_expand_plus);
            helper.itemView.setBackgroundResource(R.drawable.bg_white_radius_6);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Only a collapsed last chapter gets a 15dp bottom margin, leaving space under the
            // final card. An expanded last chapter gets none because its points follow it.
            if (chapter.isLast()) {
                params.topMargin = DensityUtil.dp2px(getContext(), 15);
                params.bottomMargin = DensityUtil.dp2px(getContext(), 15);
            } else {
                params.topMargin = DensityUtil.dp2px(getContext(), 15);
                params.bottomMargin = 0;
            }
            helper.itemView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        GoodsExamPointAdapter.ExamGroupNode chapter = (GoodsExamPointAdapter.ExamGroupNode) data;
        if (chapter.isExpanded()) {
            // position is this chapter row's adapter position, passed straight to the node
            // adapter's collapse or expand call.
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }
    }
}
