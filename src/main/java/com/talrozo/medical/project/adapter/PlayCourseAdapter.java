/*
 * Binds the resource list of the course being played. Each row shows a two-digit index, the title,
 * the duration and a quiz button when the resource has exercises. setPlayingState stores which
 * resource is playing and whether it is paused, then rebinds every row. convert then gives that
 * row a pause or play icon with a click that asks the listener to toggle it. The
 * ResourceActionListener declared here, with long resource ids, is also the callback type
 * GoodsCourseResourceAdapter takes.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.CourseResourceEntity;

import app.common.util.DateUtils;

import org.jetbrains.annotations.NotNull;

public class PlayCourseAdapter extends BaseQuickAdapter<CourseResourceEntity, BaseViewHolder> {

    /**
     * The listener is read when a row is tapped; while it is null, taps do nothing.
     */
    public ResourceActionListener resourceActionListener;

    /**
     * Starts at -1, so no row is the playing one until setPlayingState is called.
     */
    public long playingResourceId = -1;
    public boolean playing = false;

    public PlayCourseAdapter() {
        super(R.layout.recycler_item_course_resource);

    }

    public void setPlayingState(long playingId, boolean playing) {
        this.playingResourceId = playingId;
        this.playing = playing;
        // Rebinding all rows moves the highlight: with id 3 playing, setPlayingState(8, false)
        // gives row 3 the normal icon and row 8 the play icon.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, final CourseResourceEntity entity) {
        //  序号
        TextView tvOrder = holder.findView(R.id.tv_index);
        final int index = holder.getAdapterPosition() + 1;
        // Positions below 9 get a leading zero: position 0 shows "01" and position 9 shows "10".
        String text = index < 10 ? "0" + index : String.valueOf(index);
        tvOrder.setText(text);

        // 资源名字
        TextView tvResourceName = holder.findView(R.id.tv_resource_name);
        tvResourceName.setText(entity.getResourceTitle());

        // 隐藏下载标识
        TextView tvDwnloaded = holder.findView(R.id.tv_downloaded);
        tvDwnloaded.setVisibility(View.GONE);

        // 显示时长和测试题
        final TextView tvVideoDuration = holder.findView(R.id.tv_video_duration);
        final TextView tvQuiz = holder.findView(R.id.tv_quiz);

        if (entity.getStatistics() != null) {
            tvVideoDuration.setText(DateUtils.formatDuration(entity.getStatistics().getVideoDuration()));
            if (entity.getStatistics().getExerciseNum() == 0) {
                tvQuiz.setVisibility(View.GONE);
            } else {
                tvQuiz.setVisibility(View.VISIBLE);
                // The click captures this entity, so the callback gets the id bound to the row at
                // this moment.
                tvQuiz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击了测试题按钮
                        if (resourceActionListener != null) {
                            resourceActionListener.onResourceQuizClick(entity.getResourceId());
                        }
                    }
                });
            }
        } else {
            // Without statistics there is no exercise count, so the quiz button is hidden.
            tvQuiz.setVisibility(View.GONE);
        }

        // Only the row matching playingResourceId gets the play/pause icon and a click. Other rows
        // show the normal icon, and a reused view drops the click it had, so a tap reaches the row.
        ImageView ivStatus = holder.findView(R.id.iv_play_status);
        // 是否正在播放该资源
        if (playingResourceId == entity.getResourceId()) {
            // The pause icon shows while playing is true, and the play icon shows while the
            // resource is paused.
            ivStatus.setImageResource(playing ? R.drawable.course_ic_resource_pause : R.drawable.course_ic_resource_play);
            ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 请求播放/暂停当前视频资源
                    if (resourceActionListener != null) {
                        resourceActionListener.onResourcePlayClick(entity.getResourceId());
                    }
                }
            });

        } else {
            ivStatus.setImageResource(R.drawable.course_ic_resource_play_normal);
            ivStatus.setOnClickListener(null);
            ivStatus.setClickable(false);
        }

    }

    public void setOnResourceActionListener(ResourceActionListener listener) {
        this.resourceActionListener = listener;
    }

    /**
     * 资源操作的回调
     *
     */
    public interface ResourceActionListener {

        /**
         * 播放/暂停视频资源片段
         *
         * @param resourceId 资源id
         */
        void onResourcePlayClick(long resourceId);

        /**
         * 章节测试题按钮点击时回调
         *
         * @param resourceId 视频片段id
         */
        void onResourceQuizClick(long resourceId);

    }
}
