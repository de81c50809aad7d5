/*
 * Lists exams on the error, collection and note screens, showing each exam's name and its question
 * count, taken from the exam entries nested in the list entity.
 */
package com.talrozo.medical.project.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.NoteErrorCollectListEntity;

import org.jetbrains.annotations.NotNull;

public class ExamErrorCollectionNoteExamAdapter extends BaseQuickAdapter<NoteErrorCollectListEntity.ExaminationListBean, BaseViewHolder> {

    public ExamErrorCollectionNoteExamAdapter() {
        super(R.layout.exam_recycler_item_error_collection_note_exam);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, NoteErrorCollectListEntity.ExaminationListBean item) {
        TextView tvExamName = holder.findView(R.id.tv_exam_name);
        tvExamName.setText(item.getExaminationName());

        TextView tvQuestionCount = holder.findView(R.id.tv_question_count);
        // The shared question-count pattern is filled with the exam's count, so an exam with 8
        // questions shows 8 in that text.
        String questionCountText = String.format(getContext().getResources().getString(R.string.exam_question_count), item.getQuestionNum());
        tvQuestionCount.setText(questionCountText);
    }

}
