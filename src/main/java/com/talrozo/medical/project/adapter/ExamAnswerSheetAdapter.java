/*
 * Draws an exam answer sheet as sections: header rows name a question type, and item rows show one
 * question's label, coloured by whether it is unanswered, done, right or wrong. The data is a
 * mixed list in which headers are HeaderItem and questions are QuestionItem, because both bind
 * methods cast without checking. currentIndex chooses which question carries the current-position
 * marker. showDone chooses whether answered questions are shown only as done or as right and
 * wrong.
 */
package com.talrozo.medical.project.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;

import app.exam.question.QuestionTypeNames;
import app.common.util.ViewUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExamAnswerSheetAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    
    /**
     * Compared with each QuestionItem's index; the default -1 marks no question unless an item
     * carries -1 itself.
     */
    public int currentIndex = -1;
    /**
     * When true, correctness is hidden and answered questions only show as done.
     */
    public boolean showDone;

    public ExamAnswerSheetAdapter(@Nullable List<SectionEntity> data, int currentIndex, boolean showDone) {
        // The header layout is used for entries whose isHeader is true, and the item layout for
        // the rest.
        super(R.layout.exam_recycler_item_answer_sheet_header, R.layout.exam_recycler_item_answer_sheet, data);
        this.currentIndex = currentIndex;
        this.showDone = showDone;
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder holder, @NotNull SectionEntity item) {
        HeaderItem headerItem = (HeaderItem) item;
        int type = headerItem.getType();
        TextView tvTypeDesc = holder.findView(R.id.tv_question_type_desc);
        TextView tvTypeName = holder.findView(R.id.tv_question_type_alias);

        // The question type number is turned into a type code for one text view and a type name
        // for the other.
        ViewUtils.setTextOrEmpty(tvTypeDesc, QuestionTypeNames.getTypeCode(type));
        ViewUtils.setTextOrEmpty(tvTypeName, QuestionTypeNames.getTypeName(type));
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SectionEntity item) {
        QuestionItem questionItem = (QuestionItem) item;
        View viewCurrent = holder.findView(R.id.view_current);
        if (questionItem.getIndex() == currentIndex) {
            ViewUtils.setVisible(viewCurrent, View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so unmarked cells keep the same size as the
            // current one.
            ViewUtils.setVisible(viewCurrent, View.INVISIBLE);
        }

        TextView tvContent = holder.findView(R.id.tv_content);
        ViewUtils.setTextOrEmpty(tvContent, questionItem.getText());
        
        // The unanswered style is checked first; for answered questions showDone gives the neutral
        // done style, and otherwise right gives the green style and wrong the red one.
        if (!questionItem.isAnswered()) {
            ViewUtils.setBackgroundRes(tvContent, R.drawable.exam_bg_answer_sheet_normal);
            ViewUtils.setTextColor(tvContent, Color.parseColor("#949494"));
        } else if (showDone) {
            ViewUtils.setBackgroundRes(tvContent, R.drawable.exam_bg_answer_sheet_done);
            ViewUtils.setTextColor(tvContent, Color.parseColor("#2575E4"));
        } else {
            boolean right = questionItem.isRight();
            ViewUtils.setBackgroundRes(tvContent, right ? R.drawable.exam_bg_answer_sheet_right : R.drawable.exam_bg_answer_sheet_error);
            ViewUtils.setTextColor(tvContent, Color.parseColor(right ? "#01A760" : "#F95767"));
        }
    }

    /**
     * Holds one question cell; right is only read when the question is answered and showDone is
     * false.
     */
    public static final class QuestionItem implements SectionEntity {

        public boolean answered;
        public boolean right;
        public int index;
        public String text;

        public QuestionItem(boolean answered, boolean right, int index, String text) {
            this.answered = answered;
            this.right = right;
            this.index = index;
            this.text = text;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public boolean isAnswered() {
            return answered;
        }

        public boolean isRight() {
            return right;
        }

        @Override
        public int getItemType() {
            // This value and the header's -99 must stay the two item types the section adapter
            // registers for its item and header layouts, or the layout choice breaks.
            return -100;
        }
    }


    /**
     * Marks the start of a section and carries the question type number that convertHeader turns
     * into code and name text.
     */
    public static class HeaderItem implements SectionEntity {
        
        public int type;

        public HeaderItem(int type) {
            this.type = type;
        }


        public int getType() {
            return type;
        }

        @Override
        public int getItemType() {
            return -99;
        }

        @Override
        public boolean isHeader() {
            return true;
        }
    }
}
