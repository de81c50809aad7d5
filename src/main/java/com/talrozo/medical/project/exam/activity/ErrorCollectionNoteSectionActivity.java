/*
 * Lists the sections of one chapter for an error, collection or note list, with the type, chapter
 * name and chapter id passed in by the launch helpers. initView sets up the list and its click
 * handling. initData reads the extras, titles the screen with the chapter name and calls
 * loadSections, which picks a path by type, fetches the sections and moves the page between
 * loading, empty, content and error states. Tapping a section opens DoQuestionActivity with the
 * same type and that section's id.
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
import com.talrozo.medical.http.entity.NoteErrorCollectSectionEntity;
import com.talrozo.medical.project.adapter.ExamErrorCollectionNoteSectionAdapter;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class ErrorCollectionNoteSectionActivity extends MyActivity implements PageView {

    // Values of the "fromWhere" extra: which kind of list is shown
    public static final int NOTE = 3;
    public static final int ERROR = 4;
    public static final int COLLECTION = 5;
    /**
     * Same key string as the home screen's extra, but each class keeps its own copy.
     */
    private static final String FROM_WHERE = "fromWhere";


    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    public int fromWhere;
    /**
     * Chapter id from the "id" extra; it is the path parameter of every section request.
     */
    public int queryId;

    public ExamErrorCollectionNoteSectionAdapter adapter;

    public static final void launchNote(Context context, String chapterName, int chapterId) {
        launchWithType(context, NOTE, chapterName, chapterId);
    }

    public static final void launchError(Context context, String chapterName, int chapterId) {
        launchWithType(context, ERROR, chapterName, chapterId);
    }

    public static final void launchCollection(Context context, String chapterName, int chapterId) {
        launchWithType(context, COLLECTION, chapterName, chapterId);
    }

    public static final void launchWithType(Context context, int type, String chapterName, int chapterId) {
        Intent intent = new Intent(context, ErrorCollectionNoteSectionActivity.class);
        intent.putExtra(FROM_WHERE, type);
        intent.putExtra("name", chapterName);
        intent.putExtra("id", chapterId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_recyclerview;
    }

    @Override
    public void initView() {
        // Pull-to-refresh is off; reloads happen only through refresh or the error view's retry.
        refreshLayout.setEnableRefresh(false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new ExamErrorCollectionNoteSectionAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                NoteErrorCollectSectionEntity entity = ErrorCollectionNoteSectionActivity.this.adapter.getItem(position);
                // Forwards fromWhere and the tapped section's id; from this screen the last
                // argument is always 1.
                DoQuestionActivity.startWithSource(ErrorCollectionNoteSectionActivity.this, fromWhere, entity.getSectionId(), 1);
            }
        });
    }

    @Override
    public void initData() {
        // Extras must be read before loadSections, because the request path is built from
        // fromWhere and queryId.
        fromWhere = getInt(FROM_WHERE);
        String chapterName = getString("name");
        setTitle(chapterName);
        queryId = getInt("id");

        loadSections();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * Static wrapper that lets other code reload a given instance through the private loader.
     */
    public static void refresh(ErrorCollectionNoteSectionActivity activity) {
        activity.loadSections();
    }

    private void loadSections() {
        showLoading();

        String path = "";

        switch (fromWhere) {
            case ERROR:
                // For example, ERROR with queryId 7 requests /app/question/error/section/query/7;
                // a type outside the three constants leaves path empty.
                path = String.format("/app/question/error/section/query/%d", queryId);
                break;
            case COLLECTION:
                path = String.format("/app/question/collect/section/query/%d", queryId);
                break;
            case NOTE:
                path = String.format("/app/question/note/section/query/%d", queryId);
                break;
        }


        RxHttp.get(path)
                .asResponseList(NoteErrorCollectSectionEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {

                    // A null or empty response shows the empty state and leaves the adapter's
                    // earlier items in place.
                    if (data == null || data.size() == 0) {
                        showEmpty();return;
                    }

                    // Data is pushed only when the adapter exists; either way the page then
                    // switches to the content state.
                    if (adapter != null) {
                        adapter.setNewData(data);
                    }

                    showComplete();
                }, e -> {
                    ErrorHelper.dealReturnError(e);
                    // The retry action reruns the same request with the current fromWhere and
                    // queryId.
                    showError(v -> loadSections());
                });
    }

}
