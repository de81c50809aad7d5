/*
 * Binds news rows with a title, intro, author and creation time. A rounded cover image is loaded
 * only when the item has a picture key. The adapter also joins the library's load-more handling.
 */
package com.talrozo.medical.project.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.NewsEntity;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

public class NewsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> implements LoadMoreModule {

    public NewsAdapter() {
        super(R.layout.news_recycler_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, NewsEntity newsEntity) {
        TextView tvTitle = holder.findView(R.id.tv_news_title);
        tvTitle.setText(newsEntity.getNewsTitle());

        TextView tvIntro = holder.findView(R.id.tv_news_intro);
        tvIntro.setText(newsEntity.getIntro());

        ImageView ivCover = holder.findView(R.id.iv_news_cover);
        // TextUtils.isEmpty is true for both null and empty keys, so any item without a picture
        // hides the cover.
        if (TextUtils.isEmpty(newsEntity.getNewsPicKey())) {
            ivCover.setVisibility(View.GONE);
        } else {

            // The cover is made visible explicitly because a recycled view may still be hidden
            // from an item that had no picture.
            ivCover.setVisibility(View.VISIBLE);

            // The placeholder drawable is shown while the image loads and again if the load fails.
            GlideApp.with(ivCover).load(newsEntity.getNewsPicKey())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 3)))
                    .into(ivCover);
        }

        TextView tvPublisher = holder.findView(R.id.tv_publisher);
        tvPublisher.setText(newsEntity.getAuthor());

        TextView tvDate = holder.findView(R.id.tv_date);
        tvDate.setText(newsEntity.getCreateTime());
    }
}
