/*
 * Lists the exams held by the host ErrorCollectionNoteHomeActivity and, on a tap, opens
 * DoQuestionActivity for the chosen exam. newInstance stores a mode under the key "fromWhere", and
 * initData reads it back with that same key. initView fills the list from the activity's
 * getExaminationList, or shows the empty state when there is nothing to list. The PageView methods
 * each pass this fragment to PageViewHelper, and getHintLayout supplies the bound hint view.
 */
package com.talrozo.medical.project.exam.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.NoteErrorCollectListEntity;
import com.talrozo.medical.project.adapter.ExamErrorCollectionNoteExamAdapter;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteHomeActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.core.base.BaseFragment;

import java.util.List;

public class ErrorCollectionNoteExamFragment extends BaseFragment<ErrorCollectionNoteHomeActivity> implements PageView {


    /**
     * Filled by initData from the "fromWhere" argument that newInstance stored.
     */
    public int fromWhere;

    /**
     * The key written here must match the one initData reads.
     */
    public static final ErrorCollectionNoteExamFragment newInstance(int fromWhere) {
        ErrorCollectionNoteExamFragment fragment = new ErrorCollectionNoteExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromWhere", fromWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv_refresh_hintlayout;
    }

    @Override
    public void initData() {
        this.fromWhere = getInt("fromWhere");

    }

    @Override
    public void initView() {
        // Refresh is turned off because the list comes only from the exam list the activity
        // already holds.
        refreshLayout.setEnableRefresh(false);

        List<NoteErrorCollectListEntity.ExaminationListBean> examinationList = getAttachActivity().getExaminationList();

        // Null and empty lists both show the empty state. In that case the layout manager, adapter
        // and click handling are all left unset.
        if (examinationList == null || examinationList.size() == 0) {
            showEmpty();
        } else {
            rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));

            ExamErrorCollectionNoteExamAdapter examAdapter = new ExamErrorCollectionNoteExamAdapter();
            rvContent.setAdapter(examAdapter);
            // The click listener below is added only after the adapter is attached and holds the
            // exam list.
            examAdapter.setNewData(examinationList);

            examAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // position indexes examinationList, the data set on the adapter above. The
                    // examination id of that item is the one sent to the question screen.
                    NoteErrorCollectListEntity.ExaminationListBean item = examAdapter.getItem(position);
                    // The source passed on comes from the activity's getFromWhere, not from this
                    // fragment's fromWhere field. The last argument is always 2.
                    DoQuestionActivity.startWithSource(getAttachActivity(), getAttachActivity().getFromWhere(), item.getExaminationId(), 2);
                }
            });
        }
    }

    @Override
    public HintLayout getHintLayout() {
        // Returns the view bound from R.id.hint_layout, so it is null before binding and after
        // unbind.
        return hintLayout;
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawableId, stringId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawable, hint, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int id) {
        PageViewHelper.showLoading(this, id);
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showEmpty() {
        PageViewHelper.showEmpty(this);
    }
}
