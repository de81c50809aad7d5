/*
 * Shows past mock-exam attempts, each with the user's score, the exam's total score, a pass or
 * fail tag, the time taken from the record and a look button. Tapping the button passes the record
 * id to the listener set with setOnRecordClickListener; while none is set, the tap does nothing.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.MockExamRecordEntity;

import org.jetbrains.annotations.NotNull;

public class ExamMockAdapter extends BaseQuickAdapter<MockExamRecordEntity, BaseViewHolder> {

    public OnRecordClickListener listener;

    public ExamMockAdapter() {
        super(R.layout.exam_recycler_item_mock_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, final MockExamRecordEntity item) {
        TextView tvUserScore = holder.findView(R.id.tv_user_score);
        // Both scores go through string resources, one adding a suffix and one a prefix around the
        // number.
        String scoreText = getContext().getString(R.string.score_suffix, item.getUserScore());
        tvUserScore.setText(scoreText);

        TextView tvExamScore = holder.findView(R.id.tv_exam_score);
        String examScoreText = getContext().getString(R.string.total_score_prefix, item.getExaminationScore());
        tvExamScore.setText(examScoreText);

        TextView tvPassState = holder.findView(R.id.tv_pass_state);
        // The pass flag switches the tag's text colour, label and background together, so a
        // recycled row never mixes pass and fail styling.
        if (item.isPassFlag()) {
            tvPassState.setTextColor(getContext().getResources().getColor(R.color.exam_pass));
            tvPassState.setText(getContext().getString(R.string.score_pass));
            tvPassState.setBackgroundResource(R.drawable.exam_bg_pass_tag);
        } else {
            tvPassState.setTextColor(getContext().getResources().getColor(R.color.exam_unpass));
            tvPassState.setText(getContext().getString(R.string.score_unpass));
            tvPassState.setBackgroundResource(R.drawable.exam_bg_unpass_tag);
        }

        TextView tvTime = holder.findView(R.id.tv_time);
        tvTime.setText(item.getCreateTime());

        // Only the record id reaches the listener, and a new click handler is attached on each
        // bind so the id matches the row shown.
        holder.findView(R.id.btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLook(item.getRecordId());
                }
            }
        });
    }
    
    /**
     * May be called at any time, since the button handler reads the field when tapped rather than
     * at bind time.
     */
    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }
    
    public interface OnRecordClickListener {
        void onLook(int recordId);
    }
}
