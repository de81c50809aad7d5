/*
 * Draws the exam-point rows under a chapter and reports picks through an optional listener set
 * with setListener. Enabled points show a look button that calls the listener, while disabled
 * points hide it and show share and claim-count text instead. Row taps also reach the listener
 * whether or not the point is enabled. The last point in a chapter gets a bottom-rounded
 * background to close the chapter's card.
 */
package app.ui.adapter.exampoint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.project.adapter.exampoint.GoodsExamPointAdapter;

import org.jetbrains.annotations.NotNull;

public class ExamPointProvider extends BaseNodeProvider {

    /**
     * Stays null until setListener is called; both click paths check for null, so taps before then
     * do nothing.
     */
    public ExamPointClickListener listener;

    @Override
    public int getItemViewType() {
        return GoodsExamPointAdapter.TYPE_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_recycler_item_exam_point;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode node) {
        GoodsExamPointAdapter.ExamPointNode point = (GoodsExamPointAdapter.ExamPointNode) node;
        helper.setText(R.id.tv_point_name, point.getTitle());
        helper.setText(R.id.tv_outlin_year, getContext().getString(R.string.exam_point_outline_year, point.getOutlineYear()));
        TextView shareTextView = helper.findView(R.id.tv_share_get);
        TextView getNumTextView = helper.findView(R.id.tv_get_number);
        // The claim-count text is filled on every bind, even when the view is hidden below.
        getNumTextView.setText(getContext().getString(R.string.exam_point_get_number, point.getBuyNum()));
        Button lookButton = helper.findView(R.id.btn_look);
        if (point.isEnabled()) {
            shareTextView.setVisibility(View.GONE);
            getNumTextView.setVisibility(View.GONE);
            lookButton.setVisibility(View.VISIBLE);
            // A fresh click listener is set on each bind so that it captures the point now bound
            // to this recycled view, not an earlier one.
            lookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onExamPointClick(point);
                    }
                }
            });
        } else {
            shareTextView.setVisibility(View.VISIBLE);
            getNumTextView.setVisibility(View.VISIBLE);
            lookButton.setVisibility(View.GONE);
        }
        // Together with the expanded chapter's top-rounded background, the point rows form one
        // card: plain white rows in the middle and a bottom-rounded last row.
        if (point.isLast()) {
            helper.itemView.setBackgroundResource(R.drawable.bg_white_bottom_radius_6);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_white);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        if (listener != null) {
            listener.onExamPointClick((GoodsExamPointAdapter.ExamPointNode) data);
        }
    }

    public void setListener(ExamPointClickListener listener) {
        this.listener = listener;
    }

    public interface ExamPointClickListener {
        void onExamPointClick(GoodsExamPointAdapter.ExamPointNode point);
    }
}
