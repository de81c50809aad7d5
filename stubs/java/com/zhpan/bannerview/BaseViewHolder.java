// Stand-in for BannerViewPager (zhpan, com.zhpan.bannerview): the holder of one banner page; written from
// the app's calls.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Shows data on this page; position is the data's index, pageSize the number of data items. */
    public abstract void bindData(T data, int position, int pageSize);
}
