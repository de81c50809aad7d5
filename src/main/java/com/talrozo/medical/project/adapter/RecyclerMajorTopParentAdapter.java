/*
 * Lists top-level majors and tints the row whose id equals selectedMajorId with the window
 * background color; every other row is white.
 */
package com.talrozo.medical.project.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.MajorEntity;

import org.jetbrains.annotations.NotNull;

public class RecyclerMajorTopParentAdapter extends BaseQuickAdapter<MajorEntity, BaseViewHolder> {

    /**
     * Holds -1 until setSelectedMajorId is called, so no row is highlighted unless a major has
     * that id.
     */
    public int selectedMajorId = -1;

    public RecyclerMajorTopParentAdapter() {
        super(R.layout.major_recycler_item_top_parent);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MajorEntity majorEntity) {
        TextView tvMajorName = holder.findView(R.id.tv_major_name);
        tvMajorName.setText(majorEntity.getMajorName());

        holder.itemView.setBackgroundColor(majorEntity.getMajorId() == selectedMajorId ?
                (getContext().getResources().getColor(R.color.colorWindowBackgroud)) :
                (getContext().getResources().getColor(R.color.white)));
    }

    public void setSelectedMajorId(int majorId) {
        this.selectedMajorId = majorId;
        // All rows are rebound, so the previously selected row returns to white.
        notifyDataSetChanged();
    }
}
