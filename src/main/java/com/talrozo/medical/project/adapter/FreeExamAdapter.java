/*
 * Binds exam goods (GoodsExamEntity) into rows of goods_recycler_item_exampager, and through
 * LoadMoreModule lets BaseQuickAdapter's load-more support page in further items. convert loads
 * the cover, shows the exam name and a single type tag, and hides the teacher and resource-count
 * areas. It then shows a price label, a question count and a sold count only when they have
 * something to show. GoodsAdapter binds exam items the same way, apart from its hidePrice option.
 */
package com.talrozo.medical.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsExamEntity;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

public class FreeExamAdapter extends BaseQuickAdapter<GoodsExamEntity, BaseViewHolder> implements LoadMoreModule {

    public FreeExamAdapter() {
        super(R.layout.goods_recycler_item_exampager);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GoodsExamEntity item) {
        ImageView ivCover = helper.findView(R.id.iv_cover);
        TextView tvGoodsName = helper.findView(R.id.tv_goods_name);
        LinearLayout llTagsContainer = helper.findView(R.id.ll_goods_tags_container);
        // Recycled holders keep the views added on earlier binds, so both containers are emptied
        // before anything is added.
        llTagsContainer.removeAllViews();
        LinearLayout llTeacherContainer = helper.findView(R.id.ll_teacher_container);
        llTeacherContainer.removeAllViews();
        TextView tvPriceUnit = helper.findView(R.id.tv_price_unit);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvResourceNumber = helper.findView(R.id.tv_resource_number);
        TextView tvQuestionNumber = helper.findView(R.id.tv_question_number);
        TextView tvSoldNumber = helper.findView(R.id.tv_sold_number);

        GlideApp.with(ivCover)
                .load(item.getCoverKey())
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 6)))
                .into(ivCover);

        tvGoodsName.setText(item.getExaminationName());

        llTeacherContainer.setVisibility(View.GONE);

        // The container is cleared again right before the tag is added, so the row ends with
        // exactly one tag.
        llTagsContainer.removeAllViews();
        TextView tagType = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_tag, llTagsContainer, false);
        tagType.setText(item.getExaminationTypeName());
        llTagsContainer.addView(tagType);

        // Sale type 1 shows the goods_free_get text and type 3 the goods_exchange_get text, both
        // without the price unit. Any other type shows the numeric price with its unit, or hides
        // both when the price is 0.
        if (item.getSaleType() == 1) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setText(getContext().getString(R.string.goods_free_get));
        } else if (item.getSaleType() == 3) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setText(getContext().getString(R.string.goods_exchange_get));
        } else {
            if (item.getGoodsPrice() == 0) {
                tvPrice.setVisibility(View.GONE);
                tvPriceUnit.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPriceUnit.setVisibility(View.VISIBLE);
                tvPrice.setText(String.valueOf(item.getGoodsPrice()));
            }
        }
        // Exam rows never show a resource count.
        tvResourceNumber.setVisibility(View.GONE);

        if (item.getQuestionNum() == 0) {
            tvQuestionNumber.setVisibility(View.GONE);
        } else {
            tvQuestionNumber.setVisibility(View.VISIBLE);
            tvQuestionNumber.setText(getContext().getResources().getString(R.string.exam_question_count, item.getQuestionNum()));
        }

        // Missing statistics count as no sales, and the null check runs first so getBuyNum is
        // never called on null.
        if (item.getStatistics() == null || item.getStatistics().getBuyNum() == 0) {
            tvSoldNumber.setVisibility(View.GONE);
        } else {
            tvSoldNumber.setVisibility(View.VISIBLE);
            tvSoldNumber.setText(String.format(getContext().getResources().getString(R.string.sold_number), item.getStatistics().getBuyNum()));
        }
    }
}
