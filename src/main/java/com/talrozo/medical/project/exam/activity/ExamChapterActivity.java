/*
 * Shows the chapters of the selected major and reloads them each time the screen resumes,
 * including the first time it appears, since initData does nothing. Tapping a chapter opens its
 * section list, and the adapter's continue action opens the question screen at the chapter's last
 * section. loadChapters moves the page through loading, empty, content or error states and offers
 * a retry on error.
 */
package com.talrozo.medical.project.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.ExamChapterEntity;
import com.talrozo.medical.project.adapter.ExamChapterAdapter;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.project.util.ConfigSession;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class ExamChapterActivity extends MyActivity implements PageView {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Created in initView; the request callback checks it for null before use.
     */
    public ExamChapterAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ExamChapterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_recyclerview;
    }

    @Override
    public void initView() {
        setTitle(R.string.exam_chapter_title);
        refreshLayout.setEnableRefresh(false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new ExamChapterAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ExamChapterEntity entity = ExamChapterActivity.this.adapter.getItem(position);
                // Hands the tapped chapter's name and id to the section screen.
                ExamSectionActivity.start(ExamChapterActivity.this, entity.getChapterName(), entity.getChapterId());
            }
        });
        adapter.setOnContinueClickListener(new ExamChapterAdapter.OnContinueClickListener() {
            @Override
            public void onContinue(ExamChapterEntity entity) {
                // Jumps straight to the chapter's last section id and skips the section list.
                DoQuestionActivity.startWithRedo(ExamChapterActivity.this, entity.getLastSectionId(), false);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * A static entry point so code outside this class can reach the private loadChapters.
     */
    public static void refresh(ExamChapterActivity activity) {
        activity.loadChapters();
    }

    private void loadChapters() {
        showLoading();

        // For example, major 12 gives /app/question/chapter/query/12.
        String path = String.format("/app/question/chapter/query/%d", ConfigSession.getMajorId());
        RxHttp.get(path)
                .asResponseList(ExamChapterEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    // A null or empty response shows the empty state and leaves the adapter's
                    // earlier list in place.
                    if (data == null || data.size() == 0) {
                        showEmpty();return;
                    }

                    if (adapter != null) {
                        // setNewInstance replaces the adapter's list with data, so each successful
                        // reload shows only the latest chapters.
                        adapter.setNewInstance(data);
                    }

                    showComplete();
                }, e -> {
                    ErrorHelper.dealReturnError(e);
                    // The retry action reruns the request with whatever major ConfigSession
                    // returns at that moment.
                    showError(v -> loadChapters());
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here instead of in initData refreshes the list every time the user returns
        // from another screen, and each reload shows the loading state again.
        loadChapters();
    }

}
