/*
 * Lists downloads still in progress, each row showing its cover, resource, course and major names,
 * size, a percent label with a progress bar, and a coloured status with an optional action button.
 * Progress arrives through updateEntity, which updates the matching list item in place and redraws
 * only that row. The payload overload of convert then does a full rebind. Button taps pass the
 * row's entity to a listener set with setOnOperateClickListener. Selection works as in the other
 * download adapters: a list owned by the caller, which must be set before select mode is turned
 * on.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;
import com.talrozo.medical.helper.download.DownloadStatus;
import com.talrozo.medical.helper.download.util.Formatter;

import com.talrozo.medical.GlideApp;
import app.common.util.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DownloadingResourceAdapter extends BaseQuickAdapter<DBDownloadResourceVideoEntity, BaseViewHolder> {

    public boolean selectMode = false;
    public List<DBDownloadResourceVideoEntity> selectedItems;
    /**
     * Receives action-button taps; while it is null, taps do nothing.
     */
    public OnOperateClickListener listener;

    public DownloadingResourceAdapter() {
        super(R.layout.download_recycler_item_downloading_resource);
    }

    /**
     * The row is located with indexOf, so matching uses the entity's equals, and an entity not in
     * the list (index -1) is ignored. The stored item keeps its identity and is handed the new
     * values through copy, so references held elsewhere, such as in the selection list, still
     * point at the shown object.
     */
    public void updateEntity(DBDownloadResourceVideoEntity entity) {
        List<DBDownloadResourceVideoEntity> data = getData();
        int index = data.indexOf(entity);
        if (index >= 0 && index < data.size()) {
            DBDownloadResourceVideoEntity item = data.get(index);
            item.copy(entity);
            // Passing a payload makes the list take the payload bind path for just this row
            // instead of rebinding every row.
            notifyItemChanged(index, item);
        }
    }

    public void setSelectedItems(List<DBDownloadResourceVideoEntity> downloadResourceVideoEntities) {
        selectedItems = downloadResourceVideoEntities;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setOnOperateClickListener(OnOperateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DBDownloadResourceVideoEntity entity, @NotNull List<?> payloads) {
        convert(holder, entity);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, final DBDownloadResourceVideoEntity entity) {
        ImageView ivCover = holder.findView(R.id.iv_cover);
        // A 3 dp radius converted to pixels rounds the cover; the placeholder also covers a failed
        // load.
        GlideApp.with(ivCover).load(entity.getResourceCoverUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 3)))
                .into(ivCover);
        TextView tvResourceName = holder.findView(R.id.tv_resource_name);
        tvResourceName.setText(entity.getResourceName());

        TextView tvCourseName = holder.findView(R.id.tv_course_name);
        tvCourseName.setText(entity.getBelongCourseName());

        TextView tvMajorName = holder.findView(R.id.tv_major_name);
        tvMajorName.setText(entity.getBelongMajorName());

        TextView tvResourceFileSize = holder.findView(R.id.tv_file_size);
        tvResourceFileSize.setText(Formatter.getFileSizeDescription(entity.getResouceFileSize()));

        TextView tvProgress = holder.findView(R.id.tv_progress);
        // The progress value is used as-is for both the label and the bar; with the max at 100 it
        // reads as a percentage, so 42 fills 42 of 100.
        tvProgress.setText(getContext().getString(R.string.precent, entity.getProgress()));

        ProgressBar pb = holder.findView(R.id.progressbar);
        pb.setMax(100);
        pb.setProgress(entity.getProgress());

        Button btnOperate = holder.findView(R.id.btn_operate);
        // A new listener is attached on each bind so a recycled button always reports the entity
        // currently shown.
        btnOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOperate(entity);
                }
            }
        });

        TextView tvStatus = holder.findView(R.id.tv_download_status);
        TextView tvStatusDesc = holder.findView(R.id.tv_download_status_desc);

        // The status is compared with the codes from DownloadStatus in turn; a status that matches
        // none of the five branches leaves the button, texts and colour as the recycled view last
        // had them.
        if (entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Prepared)) {
            // Prepared and Waiting hide the button, so only Started, Stoped and Error rows offer
            // an action.
            btnOperate.setVisibility(View.GONE);

            tvStatus.setText(R.string.download_status_prepare_txt);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorMain));

            tvStatusDesc.setText(R.string.download_status_prepare_txt_desc);
        } else if (entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Started)) {
            btnOperate.setVisibility(View.VISIBLE);

            btnOperate.setText(R.string.download_status_downloading_btn);
            tvStatus.setText(R.string.download_status_downloading_txt);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorMain));

            tvStatusDesc.setText(R.string.download_status_downloading_txt_desc);
        } else if (entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Waiting)) {
            btnOperate.setVisibility(View.GONE);

            tvStatus.setText(R.string.download_status_waited_txt);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorMain));

            tvStatusDesc.setText(R.string.download_status_waited_txt_desc);
        } else if (entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Stoped)) {
            btnOperate.setVisibility(View.VISIBLE);

            btnOperate.setText(R.string.download_status_stoped_btn);
            tvStatus.setText(R.string.download_status_stoped_txt);
            // A stopped row uses the helper text colour and an error row the error colour, while
            // the other states use the main colour.
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.textColorHelper));

            tvStatusDesc.setText(R.string.download_status_stoped_txt_desc);
        } else if (entity.getStatus() == DownloadStatus.getStatusCode(DownloadStatus.Error)) {
            btnOperate.setVisibility(View.VISIBLE);

            btnOperate.setText(R.string.download_status_error_btn);
            tvStatus.setText(R.string.download_status_error_txt);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.error));

            tvStatusDesc.setText(R.string.download_status_error_txt_desc);
        }

        CheckBox cbSelect = holder.findView(R.id.cb_select);
        if (selectMode) {
            cbSelect.setVisibility(View.VISIBLE);

            // Binding in select mode without a selection list is rejected at once.
            if (selectedItems == null) {
                throw new IllegalArgumentException("please set selected List first");
            }

            cbSelect.setChecked(selectedItems.contains(entity));
        } else {
            cbSelect.setVisibility(View.GONE);
        }
    }

    /**
     * The screen implements this to act on the tapped download; the adapter only shows the button
     * label for each status and leaves the action to the listener.
     */
    public interface OnOperateClickListener {
        void onOperate(DBDownloadResourceVideoEntity entity);
    }
}
