/*
 * Lists chapters on the error, collection and note screens, showing each chapter's name and its
 * question count.
 */
package com.talrozo.medical.project.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.ExamChapterEntity;

import org.jetbrains.annotations.NotNull;

public class ExamErrorCollectionNoteChapterAdapter extends BaseQuickAdapter<ExamChapterEntity, BaseViewHolder> {

    public ExamErrorCollectionNoteChapterAdapter() {
        super(R.layout.exam_recycler_item_error_collection_note_chapter);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ExamChapterEntity item) {
        TextView tvChapterName = holder.findView(R.id.tv_chapter_name);
        tvChapterName.setText(item.getChapterName());

        TextView tvQuesitonCount = holder.findView(R.id.tv_question_count);
        // The question count fills the format pattern from resources; a chapter with 12 questions
        // shows 12 in that text.
        String questionCountText = String.format(getContext().getResources().getString(R.string.exam_question_count), item.getQuestionNum());
        tvQuesitonCount.setText(questionCountText);
    }

}
