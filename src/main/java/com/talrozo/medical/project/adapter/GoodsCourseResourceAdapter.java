/*
 * Binds the course resource rows shown on a goods page. Each row has a two-digit index, a title, a
 * duration and a quiz button when the resource has exercises, and only audition (trial) resources
 * can be played. The host calls setPlayingState with the resource now playing, which rebinds every
 * row so convert can give the matching audition row a pause or play icon and give other rows the
 * normal or lock icon. Quiz and play taps go, with the row's resource id, to the listener stored
 * by setOnResourceActionListener, which takes PlayCourseAdapter's callback type.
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

public class GoodsCourseResourceAdapter extends BaseQuickAdapter<CourseResourceEntity, BaseViewHolder> {

    /**
     * The listener is read when a row is tapped, not when it is bound, so it may be set after rows
     * are shown; while it is null, taps do nothing.
     */
    public PlayCourseAdapter.ResourceActionListener resourceActionListener;

    /**
     * Holds -1 until setPlayingState is first called. A row counts as the playing one when its
     * resource id equals this value.
     */
    public long playingResourceId = -1;
    public boolean playing = false;

    public GoodsCourseResourceAdapter() {
        super(R.layout.recycler_item_course_resource);
    }

    public void setPlayingState(long playingId, boolean playing) {
        this.playingResourceId = playingId;
        this.playing = playing;
        // Every row is rebound, so the old playing row loses its pause/play icon and the new one
        // gets it; moving from id 5 to id 7 redraws both rows.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CourseResourceEntity entity) {
        // 序号
        TextView tvIndex = holder.findView(R.id.tv_index);
        final int index = holder.getAdapterPosition() + 1;
        // Numbers below ten are padded to two digits: position 0 gives index 1 and shows "01",
        // position 9 shows "10", and position 99 shows "100".
        String indexStr = index < 10 ? "0" + index : String.valueOf(index);
        tvIndex.setText(indexStr);

        // 资源标题
        TextView tvResourceName = holder.findView(R.id.tv_resource_name);
        tvResourceName.setText(entity.getResourceTitle());

        // 隐藏下载标识
        TextView tvDwnloaded = holder.findView(R.id.tv_downloaded);
        tvDwnloaded.setVisibility(View.GONE);

        // 显示时长和测试题
        final TextView tvVideoDuration = holder.findView(R.id.tv_video_duration);
        final TextView tvQuiz = holder.findView(R.id.tv_quiz);

        // Without statistics, the duration text is cleared and the quiz button is hidden.
        if (entity.getStatistics() != null) {
            tvVideoDuration.setText(DateUtils.formatDuration(entity.getStatistics().getVideoDuration()));
            if (entity.getStatistics().getExerciseNum() == 0) {
                tvQuiz.setVisibility(View.GONE);
            } else {
                tvQuiz.setVisibility(View.VISIBLE);
                // The listener captures this entity, so the id sent is the one bound to the row at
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
            tvVideoDuration.setText("");
            tvQuiz.setVisibility(View.GONE);
        }


        // 显示试听
        TextView tvAuditionFlag = holder.findView(R.id.tv_audition_flag);
        ImageView ivStatus = holder.findView(R.id.iv_play_status);
        // This reset comes before the branch because a recycled view may still hold the play
        // listener of an earlier playing row. Setting a listener again below makes the view
        // clickable, so only the playing audition row responds to taps.
        ivStatus.setOnClickListener(null);
        ivStatus.setClickable(false);
        if (entity.isAuditionFlag()) {
            // 显示试听标识
            tvAuditionFlag.setVisibility(View.VISIBLE);

            // 是否正在播放该资源
            if (playingResourceId == entity.getResourceId()) {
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

                // The playing row's trial flag uses the main color, and other audition rows use
                // the helper color.
                tvAuditionFlag.setTextColor(getContext().getResources().getColor(R.color.colorMain));
            } else {
                tvAuditionFlag.setTextColor(getContext().getResources().getColor(R.color.textColorHelper));
                ivStatus.setImageResource(R.drawable.course_ic_resource_play_normal);
            }

        } else {
            // 显示不可播放 -- 图标
            tvAuditionFlag.setVisibility(View.GONE);
            // Non-audition resources show a lock icon and have no click, whatever the playing
            // state.
            ivStatus.setImageResource(R.drawable.goods_ic_course_catalog_lock);
        }
    }

    public void setOnResourceActionListener(PlayCourseAdapter.ResourceActionListener listener) {
        this.resourceActionListener = listener;
    }

    /**
     * 资源操作的回调
     */
    public interface ResourceActionListener {

        /**
         * 播放/暂停视频资源片段
         *
         * @param resourceId 资源id
         */
        void onResourcePlayClick(int resourceId);

        /**
         * 章节测试题按钮点击时回调
         *
         * @param resourceId 视频片段id
         */
        void onResourceQuizClick(int resourceId);

    }
}
