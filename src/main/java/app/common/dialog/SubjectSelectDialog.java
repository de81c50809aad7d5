/*
 * Cancelable subject picker that shows a list pushed down by a top margin the caller supplies. The
 * constructor creates the adapter. setData then fills it with the subjects and marks the selected
 * one. Tapping a row passes that subject to the listener, if one is set, and closes the dialog.
 * Tapping the view_click area only closes it.
 */
package app.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.SubjectEntity;
import com.talrozo.medical.project.adapter.ExamMockSubjectAdapter;

import java.util.List;

public final class SubjectSelectDialog {

    public interface OnSubjectSelectListener {
        void onSubjectSelected(SubjectEntity subjectEntity);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        public RecyclerView recyclerView;
        public ExamMockSubjectAdapter adapter;
        public OnSubjectSelectListener listener;

        public Builder(Context context, int topMargin) {
            super(context);

            setContentView(R.layout.exam_mock_dialog_select_subject);
            setAnimStyle(AnimAction.DEFAULT);
            setCancelable(true);

            // The margin applies only when the content view's params are FrameLayout or
            // LinearLayout params; other types keep their own margins. For example, a topMargin of
            // 200 with FrameLayout params places the content 200 pixels down.
            final ViewGroup.LayoutParams layoutParams = getContentView().getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) layoutParams;
                fl.topMargin = topMargin;
                // Assigning the params back makes the view pick up the changed margin.
                getContentView().setLayoutParams(fl);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) layoutParams;
                fl.topMargin = topMargin;
                getContentView().setLayoutParams(fl);
            }

            recyclerView = findViewById(R.id.rv_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ExamMockSubjectAdapter();
            recyclerView.setAdapter(adapter);
            // The same listener instance is attached here and in setData, so both paths behave the
            // same.
            adapter.setOnItemClickListener(itemClickListener);
            setOnClickListener(R.id.view_click);
        }

        /**
         * The constructor always creates the adapter, so the null branch runs only if the field
         * was cleared from outside. setNewData replaces any earlier rows.
         */
        public Builder setData(List<SubjectEntity> list, SubjectEntity selectedSubject) {
            if (adapter == null) {
                adapter = new ExamMockSubjectAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(itemClickListener);
            }
            adapter.setNewData(list);
            adapter.setSelectedSubject(selectedSubject);
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
        }

        public OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The cast assumes the adapter holds SubjectEntity rows, and the listener receives
                // the entity itself.
                SubjectEntity selectedSubject = (SubjectEntity) adapter.getItem(position);
                if (listener != null) {
                    listener.onSubjectSelected(selectedSubject);
                }
                dismiss();
            }
        };

        public Builder setListener(OnSubjectSelectListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
