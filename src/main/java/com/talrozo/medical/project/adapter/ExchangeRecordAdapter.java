/*
 * Binds one exchange-record row per ExchangeRecordEntity: a cover image loaded through Glide, plus
 * the goods name, price, exchange code and exchange time as text. There are no click handlers or
 * state; convert only copies fields into the views of exchange_recycler_item_record.
 */
package com.talrozo.medical.project.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.ExchangeRecordEntity;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordEntity, BaseViewHolder> {

    public ExchangeRecordAdapter() {
        super(R.layout.exchange_recycler_item_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExchangeRecordEntity item) {
        ImageView ivGoodsCover = helper.findView(R.id.iv_goods_cover);
        TextView tvGoodsName = helper.findView(R.id.tv_goods_name);
        TextView tvGoodsPrice = helper.findView(R.id.tv_goods_price);
        TextView tvExchangeCode = helper.findView(R.id.tv_exchange_code);
        TextView tvExchangeTime = helper.findView(R.id.tv_exchange_time);

        // The cover is center-cropped, then its corners are rounded by 3 dp converted to pixels.
        // The placeholder shows during loading and also on failure.
        GlideApp.with(ivGoodsCover)
                .load(item.getCoverUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 3)))
                .into(ivGoodsCover);

        tvGoodsName.setText(item.getGoodsName());
        // The price is turned into text first, since setText with an int argument would look up a
        // string resource instead.
        tvGoodsPrice.setText(String.valueOf(item.getGoodsPrice()));
        tvExchangeCode.setText(item.getExchangeCode());
        tvExchangeTime.setText(item.getExchangeTime());
    }
}
