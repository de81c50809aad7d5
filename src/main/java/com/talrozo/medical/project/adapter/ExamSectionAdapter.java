/*
 * Binds one exam-section row per ExamSectionEntity and forwards button taps to an optional
 * ExamSectionListener. convert fills in the section name, a last-done marker, a completion bar
 * with an "x/y" label and a wrong-answer count. It then picks which action buttons to show from
 * how many questions are finished. Each click handler reads the listener field at tap time, so
 * setListener may be called before or after binding, and a null listener makes taps do nothing.
 * Every branch sets the visibility of all four buttons, so a recycled row never keeps buttons left
 * over from a different item.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.ExamSectionEntity;

import org.jetbrains.annotations.NotNull;

public class ExamSectionAdapter extends BaseQuickAdapter<ExamSectionEntity, BaseViewHolder> {

    public ExamSectionListener listener;

    public void setListener(ExamSectionListener listener) {
        this.listener = listener;
    }

    public ExamSectionAdapter() {
        super(R.layout.exam_recycler_item_section);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExamSectionEntity item) {
        TextView tvSectionName = helper.findView(R.id.tv_section_name);
        TextView tvLastDoneFlag = helper.findView(R.id.tv_last_done_flag);
        ProgressBar progressBar = helper.findView(R.id.progressbar_done);
        TextView tvProgress = helper.findView(R.id.tv_progress);
        TextView tvErrorCount = helper.findView(R.id.tv_error_count);
        TextView tvErrorMoreFlag = helper.findView(R.id.tv_error_more_flag);
        Button btnStartDo = helper.findView(R.id.btn_start_do);
        Button btnRedo = helper.findView(R.id.btn_redo);
        Button btnOnlyDoError = helper.findView(R.id.btn_only_do_error);
        Button btnContinueDo = helper.findView(R.id.btn_continue_do);

        //刷新数据：显示章节名称
        tvSectionName.setText(item.getSectionName());
        //刷新数据：显示是否上次做到
        tvLastDoneFlag.setVisibility(item.isLastExamFlag() ? View.VISIBLE : View.GONE);
        //刷新数据：显示进度
        try {
            // Percent done is finished / total in float, truncated by the int cast: 15 of 60 gives
            // 0.25 × 100 = 25, and 2 of 3 gives 66.66… → 66.
            int progress = (int) ((item.getFinishedQuestionNum() / (item.getQuestionNum() * 1.0f)) * 100);
            progressBar.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvProgress.setText(item.getFinishedQuestionNum() + "/" + item.getQuestionNum());
        // A zero wrong count hides both the count and the high-error flag; otherwise the count is
        // shown and the flag depends on the rate computed below.
        if(item.getWrongQuestionNum() == 0) {
            tvErrorCount.setVisibility(View.GONE);
            tvErrorMoreFlag.setVisibility(View.GONE);
        } else {
            tvErrorCount.setVisibility(View.VISIBLE);
            // The flag is made visible here first and then overridden by the rate check; if that
            // check throws, the flag stays visible.
            tvErrorMoreFlag.setVisibility(View.VISIBLE);
            tvErrorCount.setText(String.format(getContext().getResources().getString(R.string.exam_error_count), item.getWrongQuestionNum()));
            try {
                // The wrong share is a truncated percent, and the flag shows from 20 up: 12 wrong
                // of 50 gives 24 and shows it, while 9 of 50 gives 18 and hides it.
                int errorRate = (int) ((item.getWrongQuestionNum() / (item.getQuestionNum() * 1.0f)) * 100);
                tvErrorMoreFlag.setVisibility(errorRate >= 20 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //刷新数据：按钮
        if(item.getFinishedQuestionNum() == 0) {
            btnStartDo.setVisibility(View.VISIBLE);
            btnStartDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onStartExam(item.getSectionId());
                    }
                }
            });
            btnRedo.setVisibility(View.GONE);
            btnOnlyDoError.setVisibility(View.GONE);
            btnContinueDo.setVisibility(View.GONE);
        } else if(item.getFinishedQuestionNum() == item.getQuestionNum()) {
            btnStartDo.setVisibility(View.GONE);
            btnRedo.setVisibility(View.VISIBLE);
            btnRedo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onRedoExam(item.getSectionId());
                    }
                }
            });
            btnOnlyDoError.setVisibility(View.VISIBLE);
            btnOnlyDoError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onOnlyErrorExam(item.getSectionId());
                    }
                }
            });
            btnContinueDo.setVisibility(View.GONE);
        } else {
            btnStartDo.setVisibility(View.GONE);
            btnRedo.setVisibility(View.VISIBLE);
            btnRedo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onRedoExam(item.getSectionId());
                    }
                }
            });
            btnOnlyDoError.setVisibility(View.GONE);
            btnContinueDo.setVisibility(View.VISIBLE);
            btnContinueDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        // Continue passes the stored last position along with the section id so
                        // the listener can resume from there.
                        listener.onContinueExam(item.getSectionId(), item.getLastExamPosition());
                    }
                }
            });
        }
    }

    public interface ExamSectionListener {

        void onStartExam(int sectionId);

        void onContinueExam(int sectionId, int position);

        void onOnlyErrorExam(int sectionId);

        void onRedoExam(int sectionId);
    }
}
