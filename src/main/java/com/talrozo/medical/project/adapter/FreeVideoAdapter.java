/*
 * Binds free-video rows from FreeVideoEntity into free_recycler_item_video: a rounded cover image,
 * the resource title and a play count, with LoadMoreModule enabling paged loading in
 * BaseQuickAdapter. There is no click handling and no state beyond the layout passed to the
 * superclass.
 */
package com.talrozo.medical.project.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.FreeVideoEntity;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

public class FreeVideoAdapter extends BaseQuickAdapter<FreeVideoEntity, BaseViewHolder> implements LoadMoreModule {

    public FreeVideoAdapter() {
        super(R.layout.free_recycler_item_video);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FreeVideoEntity item) {
        ImageView ivVideoCover = helper.findView(R.id.iv_cover);
        TextView tvVideoName = helper.findView(R.id.tv_video_name);
        TextView tvPlayNumber = helper.findView(R.id.tv_play_number);

        // The cover is center-cropped, then given 3 dp rounded corners; the placeholder stands in
        // while loading and on error.
        GlideApp.with(ivVideoCover)
                .load(item.getCoverUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 3)))
                .into(ivVideoCover);

        tvVideoName.setText(item.getResourceTitle());
        // getString fills the view count into the format arguments of play_number_suffix.
        tvPlayNumber.setText(getContext().getResources().getString(R.string.play_number_suffix, item.getViewNum()));
    }

}
