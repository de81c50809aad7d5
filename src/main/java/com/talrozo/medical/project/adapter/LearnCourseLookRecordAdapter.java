/*
 * Shows a viewing-history list grouped under title headers. Header rows show only a title, and
 * record rows show a rounded cover, the resource and course names, and the position the user
 * reached. Each row's layout comes from the type its item returns, as registered in the
 * constructor, and convert casts the item back to its class to read it.
 */
package com.talrozo.medical.project.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.CourseLookRecordEntity;

import com.talrozo.medical.GlideApp;
import app.common.util.DateUtils;
import app.common.util.DensityUtil;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

public class LearnCourseLookRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;

    public LearnCourseLookRecordAdapter() {
        addItemType(TYPE_HEADER, R.layout.learn_item_course_more_record_header);
        addItemType(TYPE_CONTENT, R.layout.learn_item_course_more_record_content);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        final int itemType = multiItemEntity.getItemType();
        // Any type other than TYPE_HEADER is drawn as a record, so every non-header item must be a
        // CourseRecordItem or the cast fails.
        if (itemType == TYPE_HEADER) {
            // 显示 -- 分组标题
            final String title = ((RecordHeaderItem) multiItemEntity).getTitle();
            // The root of the header layout is the TextView itself, so no child lookup is needed.
            TextView tvTitle = (TextView) holder.itemView;
            tvTitle.setText(title);
        } else {
            // 显示 -- 记录
            final CourseLookRecordEntity record = ((CourseRecordItem) multiItemEntity).getRecord();

            // 显示封面
            ImageView ivCover = holder.findView(R.id.iv_cover);
            // Center-crop runs before rounding, so the 3 dp corners are cut on the cropped image
            // rather than on the source bitmap.
            GlideApp.with(ivCover)
                    .load(record.getCoverKey())
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getContext(), 3)))
                    .into(ivCover);

            // 片段名
            TextView tvResourceName = holder.findView(R.id.tv_resource_name);
            tvResourceName.setText(record.getResourceTitle());

            // 课程名
            TextView tvCourseName = holder.findView(R.id.tv_course_name);
            tvCourseName.setText(record.getCourseName());

            // 观看记录
            TextView tvLookPosition = holder.findView(R.id.tv_look_position);
            // The user's position is formatted by DateUtils.formatDuration and passed as the
            // format argument of learn_course_record_time.
            tvLookPosition.setText(getContext().getString(R.string.learn_course_record_time, DateUtils.formatDuration(record.getUserPosition())));
        }
    }

    public static final class RecordHeaderItem implements MultiItemEntity {

        public String title;

        public RecordHeaderItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getItemType() {
            return TYPE_HEADER;
        }
    }

    public static final class CourseRecordItem implements MultiItemEntity {

        public CourseLookRecordEntity record;

        public CourseRecordItem(CourseLookRecordEntity record) {
            this.record = record;
        }

        public CourseLookRecordEntity getRecord() {
            return record;
        }

        @Override
        public int getItemType() {
            return TYPE_CONTENT;
        }
    }
}
