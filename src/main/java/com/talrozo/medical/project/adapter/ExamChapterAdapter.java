/*
 * Shows exam chapters with their name, section count and question count. A continue button appears
 * only for chapters that have a recorded last section, and tapping it hands that chapter to the
 * listener set through setOnContinueClickListener. With no listener set, the tap does nothing.
 */
package com.talrozo.medical.project.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.ExamChapterEntity;

import org.jetbrains.annotations.NotNull;

public class ExamChapterAdapter extends BaseQuickAdapter<ExamChapterEntity, BaseViewHolder> {

    public OnContinueClickListener listener;

    public ExamChapterAdapter() {
        super(R.layout.exam_recycler_item_chapter);
    }

    public void setOnContinueClickListener(OnContinueClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, final ExamChapterEntity entity) {
        TextView tvChapterName = holder.findView(R.id.tv_chapter_name);
        tvChapterName.setText(entity.getChapterName());

        TextView tvSectionCount = holder.findView(R.id.tv_section_count);
        // The resource string is a format pattern filled with the section count, so a chapter with
        // 5 sections shows that 5 in the pattern's text.
        String sectionCountText = String.format(getContext().getResources().getString(R.string.exam_section_count), entity.getSectionNum());
        tvSectionCount.setText(sectionCountText);

        TextView tvQuestionCount = holder.findView(R.id.tv_question_count);
        String questionCountText = String.format(getContext().getResources().getString(R.string.exam_question_count), entity.getQuestionNum());
        tvQuestionCount.setText(questionCountText);

        Button btnContinueDo = holder.findView(R.id.btn_continue_do);
        // A last section id of 0 means there is nothing to resume, so the button is hidden; its
        // old click listener stays attached, but a gone button cannot be tapped.
        if (entity.getLastSectionId() == 0) {
            btnContinueDo.setVisibility(View.GONE);
        } else {
            btnContinueDo.setVisibility(View.VISIBLE);
            // Re-attached on each bind so a recycled row reports the chapter it now shows.
            btnContinueDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onContinue(entity);
                    }
                }
            });
        }
    }

    public interface OnContinueClickListener {
        void onContinue(ExamChapterEntity chapterEntity);
    }

}
