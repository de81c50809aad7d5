/*
 * Shows course resources so the user can choose which to download. Resources whose id is in
 * downloadedIds show a downloaded flag instead of a checkbox. The rest show a checkbox that is
 * ticked when selectedResources contains them. Both lists are set by the caller and read on each
 * bind.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.CourseResourceEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SelectResouceDownloadAdapter extends BaseQuickAdapter<CourseResourceEntity, BaseViewHolder> {

    /**
     * 当前已经选中的数据源
     */
    public ArrayList<CourseResourceEntity> selectedResources;
    public ArrayList<Long> downloadedIds;

    public SelectResouceDownloadAdapter() {
        super(R.layout.learn_recycler_item_selected_resource_download);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CourseResourceEntity entity) {
        // 资源名
        TextView tvResourceName = holder.findView(R.id.tv_resource_name);
        tvResourceName.setText(entity.getResourceTitle());

        // 是否下载完成
        TextView tvDownloadFlag = holder.findView(R.id.tv_downloaded_flag);
        CheckBox cbSelected = holder.findView(R.id.cb_is_select);

        // The id is boxed as a Long so contains can match the Long elements. A null list counts as
        // nothing downloaded.
        boolean isDownloaded = downloadedIds != null && downloadedIds.contains(Long.valueOf(entity.getResourceId()));
        if (isDownloaded) {
            tvDownloadFlag.setVisibility(View.VISIBLE);
            cbSelected.setVisibility(View.GONE);
        } else {
            tvDownloadFlag.setVisibility(View.GONE);
            cbSelected.setVisibility(View.VISIBLE);
            // 判断当前item 是否已经选中
            boolean isSelect = selectedResources != null && selectedResources.contains(entity);
            cbSelected.setChecked(isSelect);
        }

    }

    public void setSelectedResources(ArrayList<CourseResourceEntity> selectedResources) {
        // Stores the caller's list itself and does not refresh any row, so a change shows only
        // when rows are next bound.
        this.selectedResources = selectedResources;
    }

    public void setDownloadedIds(ArrayList<Long> downloadedIds) {
        this.downloadedIds = downloadedIds;
    }
}
