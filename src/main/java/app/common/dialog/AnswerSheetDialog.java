/*
 * Bottom-sliding answer-sheet dialog that shows every question as a numbered cell in a five-column
 * grid, with a header at the start of each run of one question type. setQuestions turns the
 * question list into a flat sequence of headers and question items. It hands that sequence to the
 * adapter along with the current index and the showAnswer flag, then wires item clicks. A click on
 * a question cell passes that question's zero-based position to the listener, if one is set, and
 * closes the dialog. Clicks on headers are ignored.
 */
package app.common.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.RemoteQuestionListEntity.QuestionVO;
import com.talrozo.medical.project.adapter.ExamAnswerSheetAdapter;
import com.talrozo.medical.project.adapter.ExamAnswerSheetAdapter.HeaderItem;
import com.talrozo.medical.project.adapter.ExamAnswerSheetAdapter.QuestionItem;

import java.util.ArrayList;
import java.util.List;

public final class AnswerSheetDialog {

    public interface OnAnswerSheetClickListener {
        void onItemSelected(int index);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Set once in the constructor and handed to the adapter each time setQuestions builds one.
         */
        public boolean showAnswer;
        public RecyclerView sheetView;
        public OnAnswerSheetClickListener listener;

        public Builder(Context context, boolean showAnswer) {
            super(context);

            setContentView(R.layout.exam_dialog_question_answer_sheet);
            setAnimStyle(AnimAction.BOTTOM);

            this.showAnswer = showAnswer;

            sheetView = findViewById(R.id.rv_answer_sheet);
            sheetView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }

        /**
         * Expects a non-empty list, because the first element seeds the opening header and get(0)
         * throws on an empty list. selectIndex is passed to the adapter unchanged.
         */
        public Builder setQuestions(List<QuestionVO> allQuestions,
                                    int selectIndex) {
            ArrayList<SectionEntity> mSelectList = new ArrayList<>();
            int type = allQuestions.get(0).getQuestionType();
            HeaderItem headerItem = new HeaderItem(type);
            mSelectList.add(headerItem);
            // A header is inserted wherever the question type changes.
            for (int i = 0; i < allQuestions.size(); i++) {
                QuestionVO questionVO = allQuestions.get(i);
                // Each item keeps the zero-based list index for the callback and a one-based label
                // for display.
                QuestionItem item = new QuestionItem(
                        questionVO.isDone(), questionVO.isRight(), i, String
                         .valueOf(i + 1));
                mSelectList.add(item);
                // The last question has no successor, so no header can follow it.
                if (i + 1 >= allQuestions.size()) continue;
                QuestionVO nextQuestionVO = allQuestions.get(i + 1);
                // Example: types A, A, B give header A, items 0 ("1") and 1 ("2"), header B, then
                // item 2 ("3").
                if (questionVO.getQuestionType() != nextQuestionVO.getQuestionType()) {
                    headerItem = new HeaderItem(nextQuestionVO.getQuestionType());
                    mSelectList.add(headerItem);
                }
            }

            ExamAnswerSheetAdapter adapter = new ExamAnswerSheetAdapter(mSelectList, selectIndex, showAnswer);
            sheetView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Adapter positions count headers too, so the listener receives the item's
                    // stored index, not the position.
                    final Object item = adapter.getItem(position);
                    if (item instanceof QuestionItem) {
                        QuestionItem questionItem = (QuestionItem) item;
                        if (listener != null) {
                            listener.onItemSelected(questionItem.getIndex());
                        }
                        // Closes after any question-cell click, even when no listener is set.
                        dismiss();
                    }
                }
            });
            return this;
        }

        public Builder setListener(OnAnswerSheetClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
