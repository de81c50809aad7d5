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

import app.common.ImageLoader;
import app.common.util.DensityUtil;

import d.d.a.n.i_2;
import d.d.a.n.m.d.b0;
import d.d.a.n.m.d.l_2;

import k.d.a.d_2;

/**
 * News list with load-more. Each row shows the title, intro, an optional cover, the author and the
 * creation time.
 */
public class NewsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> implements LoadMoreModule {

    public NewsAdapter() {
        super(R.layout.news_recycler_item);
    }

    @Override
    public void convert(@d_2 BaseViewHolder holder, NewsEntity newsEntity) {
        TextView tvTitle = holder.findView(R.id.tv_news_title);
        tvTitle.setText(newsEntity.getNewsTitle());

        TextView tvIntro = holder.findView(R.id.tv_news_intro);
        tvIntro.setText(newsEntity.getIntro());

        ImageView ivCover = holder.findView(R.id.iv_news_cover);
        // TextUtils.isEmpty covers both null and "", so a missing picture key collapses the cover
        // instead of loading it.
        if (TextUtils.isEmpty(newsEntity.getNewsPicKey())) {
            ivCover.setVisibility(View.GONE);
        } else {

            // Needed because this recycled row may have hidden the cover for an earlier item.
            ivCover.setVisibility(View.VISIBLE);

            ImageLoader.with(ivCover).a(newsEntity.getNewsPicKey())
                    .e(R.drawable.ic_image_placeholder)
                    .b(R.drawable.ic_image_placeholder)
                    .a(new i_2[]{new l_2(), new b0(DensityUtil.dp2px(getContext(), 3))})
                    .a(ivCover);
        }

        TextView tvPublisher = holder.findView(R.id.tv_publisher);
        tvPublisher.setText(newsEntity.getAuthor());

        TextView tvDate = holder.findView(R.id.tv_date);
        tvDate.setText(newsEntity.getCreateTime());
    }
}
