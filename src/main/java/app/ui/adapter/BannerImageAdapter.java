/*
 * Feeds a banner carousel by showing each BannerEntity in a view inflated from banner_item_image.
 * The library asks getLayoutId for the layout, wraps the inflated view with createViewHolder, then
 * calls onBind for each page. The holder treats its root view as an ImageView and has Glide load
 * the entity's advert picture into it.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.BannerEntity;

import com.talrozo.medical.GlideApp;

public class BannerImageAdapter extends com.zhpan.bannerview.BaseBannerAdapter<BannerEntity, BannerImageAdapter.BannerViewHolder> {

    @Override
    public void onBind(BannerViewHolder holder, BannerEntity data, int position, int size) {
        holder.bindData(data, position, size);
    }

    @Override
    public BannerViewHolder createViewHolder(@NonNull ViewGroup parent, View view, int viewType) {
        return new BannerViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_item_image;
    }

    public class BannerViewHolder extends com.zhpan.bannerview.BaseViewHolder<BannerEntity> {

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(BannerEntity data, int position, int size) {
            // The cast assumes the layout's root view is itself an ImageView, since the holder
            // binds to itemView directly rather than looking up a child.
            ImageView view = (ImageView) itemView;
            GlideApp.with(view)
                    .load(data.getAdvertPic())
                    .into(view);
        }
    }
}
