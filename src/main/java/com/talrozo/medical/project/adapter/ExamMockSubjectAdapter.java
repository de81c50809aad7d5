/*
 * Lists subjects with a tick next to the one currently chosen. setSelectedSubject stores the
 * choice and redraws every row so the old tick clears and the new one shows.
 */
package com.talrozo.medical.project.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.SubjectEntity;

import app.common.util.ViewUtils;

import org.jetbrains.annotations.NotNull;

public class ExamMockSubjectAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {

    public SubjectEntity selectedSubject;

    public ExamMockSubjectAdapter() {
        super(R.layout.exam_recycler_item_mock_subject);
    }

    /**
     * Passing null clears the choice, and then every row shows unchecked.
     */
    public void setSelectedSubject(SubjectEntity selectedSubject) {
        this.selectedSubject = selectedSubject;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SubjectEntity item) {

        TextView tvSubjectName = holder.findView(R.id.tv_subject_name);
        ViewUtils.setTextOrEmpty(tvSubjectName, item.getSubjectName());

        ImageView ivIsChecked = holder.findView(R.id.iv_is_checked);
        // Rows are matched by subject id rather than by object, so a different instance with the
        // same id still shows as checked.
        if (selectedSubject != null && selectedSubject.getSubjectId() == item.getSubjectId()) {
            ivIsChecked.setImageResource(R.drawable.checkbox_ic_checked);
        } else {
            ivIsChecked.setImageResource(R.drawable.checkbox_ic_uncheck);
        }
    }

}
