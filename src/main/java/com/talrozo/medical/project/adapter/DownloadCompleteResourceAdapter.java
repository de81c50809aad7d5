/*
 * Binds each downloaded resource into a row with its name and a readable file size, and swaps a
 * play marker for a checkbox when select mode is on. The caller owns the selection list and passes
 * it in through setSelectedItems, and the adapter only reads it. That list must be set before
 * select mode is turned on, or binding throws.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.util.Formatter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DownloadCompleteResourceAdapter extends BaseQuickAdapter<DBDownloadResourceVideoEntity, BaseViewHolder> {

    public boolean selectMode = false;
    public List<DBDownloadResourceVideoEntity> selectedItems;

    public DownloadCompleteResourceAdapter() {
        super(R.layout.download_recycler_item_complete_resource);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Rebinds every row so each one switches between play marker and checkbox at once.
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself; selection changes need a separate notify to be redrawn.
     */
    public void setSelectedItems(List<DBDownloadResourceVideoEntity> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DBDownloadResourceVideoEntity item) {
        TextView tvResourceName = holder.findView(R.id.tv_resource_name);
        tvResourceName.setText(item.getResourceName());

        TextView tvResourceFileSize = holder.findView(R.id.tv_file_size);
        // The raw size from the entity is turned into display text by Formatter.
        tvResourceFileSize.setText(Formatter.getFileSizeDescription(item.getResouceFileSize()));

        CheckBox cbSelect = holder.findView(R.id.cb_select);
        ImageView ivPlayFlag = holder.findView(R.id.iv_play_flag);

        // Both views are set in each branch so a recycled row never shows the checkbox and the
        // play marker together.
        if (selectMode) {
            cbSelect.setVisibility(View.VISIBLE);
            ivPlayFlag.setVisibility(View.GONE);

            if (selectedItems == null) {
                throw new IllegalArgumentException("please set selected List first");
            }
            // Checked state follows list membership, as judged by the entity's equals.
            cbSelect.setChecked(selectedItems.contains(item));
        } else {
            cbSelect.setVisibility(View.GONE);
            ivPlayFlag.setVisibility(View.VISIBLE);
        }
    }

}
