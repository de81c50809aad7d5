/*
 * Lists the chapters held by the host ErrorCollectionNoteHomeActivity and, on a tap, opens
 * ErrorCollectionNoteSectionActivity for that chapter in the error, collection or note mode chosen
 * by fromWhere. newInstance stores the mode in the arguments under the key "fromWhere", and
 * initData reads it back with that same key. initView fills the list from the activity's
 * getChapterList, or shows the empty state when there is nothing to list. Each PageView method
 * passes this fragment to PageViewHelper, and getHintLayout hands over the bound hint view.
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
import com.talrozo.medical.http.entity.ExamChapterEntity;
import com.talrozo.medical.project.adapter.ExamErrorCollectionNoteChapterAdapter;
import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteHomeActivity;
import com.talrozo.medical.project.exam.activity.ErrorCollectionNoteSectionActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.core.base.BaseFragment;

import java.util.List;

public class ErrorCollectionNoteChapterFragment extends BaseFragment<ErrorCollectionNoteHomeActivity> implements PageView {


    /**
     * Mode code compared with ErrorCollectionNoteSectionActivity.ERROR, COLLECTION and NOTE. It is
     * read when an item is clicked, not when the list is built, so it holds whatever initData
     * stored by then.
     */
    public int fromWhere;

    /**
     * The key written here must match the one initData reads, or the fragment will not get the
     * mode it was created with.
     */
    public static final ErrorCollectionNoteChapterFragment newInstance(int fromWhere) {
        ErrorCollectionNoteChapterFragment fragment = new ErrorCollectionNoteChapterFragment();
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
        // Pull-to-refresh is turned off because the list is only filled from chapters the activity
        // already holds, and this fragment has nothing to reload.
        refreshLayout.setEnableRefresh(false);

        List<ExamChapterEntity> chapterList = getAttachActivity().getChapterList();

        // A null list and an empty list both show the empty state. In that case no layout manager,
        // adapter or click listener is set on the RecyclerView.
        if (chapterList == null || chapterList.size() == 0) {
            showEmpty();
        } else {
            rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));

            ExamErrorCollectionNoteChapterAdapter chapterAdapter = new ExamErrorCollectionNoteChapterAdapter();
            rvContent.setAdapter(chapterAdapter);
            // The adapter is created and attached before its data is set, and the click listener
            // is added only after that.
            chapterAdapter.setNewData(chapterList);

            chapterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // position indexes the adapter's data, which is the chapter list set above, so
                    // position 0 is the first chapter of getChapterList.
                    ExamChapterEntity item = chapterAdapter.getItem(position);

                    // Each mode launches the section screen with the host activity, the chapter
                    // name and the chapter id. A fromWhere value that matches none of the three
                    // constants makes the tap do nothing.
                    if (fromWhere == ErrorCollectionNoteSectionActivity.ERROR) {
                        ErrorCollectionNoteSectionActivity.launchError(getAttachActivity(), item.getChapterName(), item.getChapterId());
                    } else if (fromWhere == ErrorCollectionNoteSectionActivity.COLLECTION) {
                        ErrorCollectionNoteSectionActivity.launchCollection(getAttachActivity(), item.getChapterName(), item.getChapterId());
                    } else if (fromWhere == ErrorCollectionNoteSectionActivity.NOTE) {
                        ErrorCollectionNoteSectionActivity.launchNote(getAttachActivity(), item.getChapterName(), item.getChapterId());
                    }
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
