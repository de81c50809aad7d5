/*
 * Lists sections on the error, collection and note screens, showing each section's name and its
 * question count.
 */
package com.talrozo.medical.project.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.NoteErrorCollectSectionEntity;

import org.jetbrains.annotations.NotNull;

public class ExamErrorCollectionNoteSectionAdapter extends BaseQuickAdapter<NoteErrorCollectSectionEntity, BaseViewHolder> {

    public ExamErrorCollectionNoteSectionAdapter() {
        super(R.layout.exam_recycler_item_error_collection_note_section);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, NoteErrorCollectSectionEntity item) {
        TextView tvSectionName = holder.findView(R.id.tv_section_name);
        tvSectionName.setText(item.getSectionName());

        TextView tvQuestionCount = holder.findView(R.id.tv_question_count);
        // The section's question count fills the shared format pattern, so 20 questions show 20 in
        // the pattern's text.
        String questionCountText = String.format(getContext().getResources().getString(R.string.exam_question_count), item.getQuestionNum());
        tvQuestionCount.setText(questionCountText);
    }

}
