package com.talrozo.medical.project.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.FreeVideoEntity;

import app.common.ImageLoader;
import app.common.util.DensityUtil;
import d.d.a.n.m.d.b0;
import d.d.a.n.m.d.l_2;

import k.d.a.d_2;

/**
 * List adapter for free videos, with load-more support.
 */
public class FreeVideoAdapter extends BaseQuickAdapter<FreeVideoEntity, BaseViewHolder> implements LoadMoreModule {

    public FreeVideoAdapter() {
        super(R.layout.free_recycler_item_video);
    }

    @Override
    public void convert(@d_2 BaseViewHolder helper, FreeVideoEntity item) {
        ImageView ivVideoCover = helper.findView(R.id.iv_cover);
        TextView tvVideoName = helper.findView(R.id.tv_video_name);
        TextView tvPlayNumber = helper.findView(R.id.tv_play_number);

        // The same placeholder is used while loading and on failure. The 3 dp value is converted
        // to pixels for the current density.
        ImageLoader.with(ivVideoCover)
                .load(item.getCoverUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(new l_2(), new b0(DensityUtil.dpToPx(getContext(), 3)))
                .into(ivVideoCover);

        tvVideoName.setText(item.getResourceTitle());
        // The view count is passed as a format argument to the suffix string resource.
        tvPlayNumber.setText(getContext().getResources().getString(R.string.play_number_suffix, item.getViewNum()));
    }

}
