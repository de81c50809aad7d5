/*
 * Binds each completed-download course group into a list row showing its cover, course name,
 * resource count and major name, plus a checkbox in select mode. The selection list belongs to the
 * caller, who passes it in with setSelectedItems; the adapter only reads it to decide each
 * checkbox state. setSelectedItems must be called before select mode is turned on, because binding
 * a row in select mode throws if no list is set.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.project.learncenter.fragment.DownloadCompleteCourseFragment;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DownloadCompleteCourseAdapter extends BaseQuickAdapter<DownloadCompleteCourseFragment.CourseGroup, BaseViewHolder> {

    /**
     * When true, every row bound afterwards shows its checkbox; assigning the field directly skips
     * the full redraw that setSelectMode performs.
     */
    public boolean selectMode = false;
    public List<DownloadCompleteCourseFragment.CourseGroup> selectedItems;

    public DownloadCompleteCourseAdapter() {
        super(R.layout.download_recycler_item_complete_course);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to it appear on the
     * next bind; no redraw happens here, so the caller must notify after changing the selection.
     */
    public void setSelectedItems(List<DownloadCompleteCourseFragment.CourseGroup> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Redraws all rows so every checkbox appears or disappears together.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, DownloadCompleteCourseFragment.CourseGroup item) {
        ImageView ivCover = holder.findView(R.id.iv_cover);
        // Corners are rounded by 6 dp converted to pixels for the screen density; the placeholder
        // also covers a failed load.
        GlideApp.with(ivCover).load(item.getCoverUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 6)))
                .into(ivCover);
        TextView tvCourseName = holder.findView(R.id.tv_course_name);
        tvCourseName.setText(item.getCourseName());

        TextView tvResourceNumber = holder.findView(R.id.tv_resource_number);
        // The count is the number of entities in the group, so a group of 3 downloaded files fills
        // the format string with 3.
        tvResourceNumber.setText(getContext().getString(R.string.download_course_resource_number, item.getEntities().size()));

        TextView tvMajorName = holder.findView(R.id.tv_major_name);
        tvMajorName.setText(item.getMajorName());

        CheckBox cbSelect = holder.findView(R.id.cb_select);
        if (selectMode) {
            cbSelect.setVisibility(View.VISIBLE);
            // Failing fast here catches a select mode switched on before setSelectedItems was ever
            // called.
            if (selectedItems == null) {
                throw new IllegalArgumentException("please set selected List first");
            }
            // Membership is decided by CourseGroup's equals, which is object identity unless that
            // class overrides it.
            cbSelect.setChecked(selectedItems.contains(item));
        } else {
            cbSelect.setVisibility(View.GONE);
        }
    }

}
