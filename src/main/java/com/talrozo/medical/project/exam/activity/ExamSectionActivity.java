/*
 * Lists the sections of one question group, whose id and title come from the id and name extras
 * that start writes. Sections are fetched again on each resume, and the list scrolls to the
 * section flagged as the last one worked on. Each section's buttons open DoQuestionActivity to
 * start, redo or continue it, or to go to its wrong questions. Loading, empty, error and content
 * states go through the PageView methods, which pass this screen to PageViewHelper with hintLayout
 * as the host.
 */
package com.talrozo.medical.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.ExamSectionEntity;
import com.talrozo.medical.project.adapter.ExamSectionAdapter;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.exam.activity.listener.ExamSectionClickListener;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class ExamSectionActivity extends MyActivity implements PageView {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    public ExamSectionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_recyclerview;
    }

    @Override
    public void initView() {
        String name = getString("name");
        setTitle(name);
        // Pull-to-refresh is off; fresh data comes from the reload on every resume instead.
        refreshLayout.setEnableRefresh(false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new ExamSectionAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ExamSectionEntity item = ExamSectionActivity.this.adapter.getItem(position);
            }
        });

        adapter.setListener(new ExamSectionAdapter.ExamSectionListener() {
            @Override
            public void onStartExam(int sectionId) {
                // Starting and redoing make the same call with redo true, while continuing passes
                // false.
                DoQuestionActivity.startWithRedo(ExamSectionActivity.this, sectionId, true);
            }

            @Override
            public void onOnlyErrorExam(int sectionId) {
                DoQuestionActivity.startWrongQuestions(ExamSectionActivity.this, sectionId);
            }

            @Override
            public void onRedoExam(int sectionId) {
                DoQuestionActivity.startWithRedo(ExamSectionActivity.this, sectionId, true);

            }

            @Override
            public void onContinueExam(int sectionId, int position) {
                DoQuestionActivity.startWithRedo(ExamSectionActivity.this, sectionId, false);

            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means the sections are fetched again every time the screen comes back to
        // the front, e.g. after a quiz ends.
        loadSections();
    }

    private void loadSections() {
        showLoading();
        // The group id is formatted into the path; e.g. id 5 gives /app/question/section/query/5.
        RxHttp.get(String.format("/app/question/section/query/%d", getInt("id")))//
                .asResponseList(ExamSectionEntity.class)//
                .to(RxLife.toMain(this))//
                .subscribe(examSectionList -> {
                    // A null or empty list shows the empty state and leaves the adapter's data as
                    // it was.
                    if (examSectionList == null || examSectionList.size() == 0) {
                        showEmpty();
                        return;
                    }
                    // 定位到上次做题的章节
                    int target = 0;
                    // The loop does not stop at a match, so when several sections are flagged the
                    // last one wins; e.g. flags at 1 and 4 give 4, and with none the target stays
                    // 0.
                    for (int i = 0; i < examSectionList.size(); i++) {
                        if (examSectionList.get(i).isLastExamFlag()) {
                            target = i;
                        }

                    }
                    if (adapter != null) {
                        adapter.setNewInstance(examSectionList);
                    }
                    if (rvContent != null) {
                        rvContent.scrollToPosition(target);
                    }
                    showComplete();
                }, error -> {
                    // The error goes to ErrorHelper before the error state is shown with a
                    // listener built around this activity.
                    ErrorHelper.dealReturnError(error);
                    showError(new ExamSectionClickListener(ExamSectionActivity.this));
                });
    }

    /**
     * Static route into the private loadSections for code outside this class.
     */
    public static void reloadSections(ExamSectionActivity activity) {
        activity.loadSections();
    }

    @Override
    public HintLayout getHintLayout() {
        // Returns the bound hint layout, which serves as the host for the PageView states.
        return hintLayout;
    }

    /**
     * Each PageView method forwards to PageViewHelper with this screen, keeping the state handling
     * in one shared place.
     */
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
    public void showLoading(@RawRes int rawId) {
        PageViewHelper.showLoading(this, rawId);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        PageViewHelper.showEmpty(this);
    }

    /**
     * caption becomes the title through the name extra, and id selects which sections loadSections
     * requests.
     */
    public static void start(Context context, String caption, int id) {
        Intent intent = new Intent(context, ExamSectionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", caption);
        context.startActivity(intent);
    }


}
