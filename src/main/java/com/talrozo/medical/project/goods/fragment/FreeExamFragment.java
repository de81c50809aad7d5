/*
 * Shows a paged, pull-to-refresh list of free exams for the current major, and opens the question
 * screen for a tapped exam. The page field holds the next page to request. A refresh resets it to
 * 1, and each successful reply that is not the last page moves it up by one. requestData handles
 * the first load, pull-to-refresh and automatic load-more. Its isRefresh flag decides what an
 * empty or failed reply does: show a full-screen hint, or only end or fail the load-more footer.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.project.adapter.FreeExamAdapter;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.goods.activity.FreeHomeActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.talrozo.medical.action.PageView;
import app.common.core.base.BaseFragment;
import com.talrozo.medical.project.util.ConfigSession;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class FreeExamFragment extends BaseFragment<FreeHomeActivity> implements PageView {

    @BindView(R.id.rv_content) public RecyclerView rvContent;
    @BindView(R.id.refresh_layout) public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout) public HintLayout hintLayout;

    public FreeExamAdapter adapter;
    /**
     * Pages count from 1; only pull-to-refresh resets this field to 1.
     */
    public int page = 1;
    public static final FreeExamFragment newInstance() {
        return new FreeExamFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv_refresh_hintlayout;
    }

    @Override
    public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        rvContent.setAdapter(adapter = new FreeExamAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener's adapter parameter shadows the field, so the typed field is used
                // to get a GoodsExamEntity.
                GoodsExamEntity entity = FreeExamFragment.this.adapter.getItem(position);
                DoQuestionActivity.startRecall(getAttachActivity(), entity.getExaminationId());
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
        // Load-more fires on its own near the end of the list, but not when the first page does
        // not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that a refresh always fetches the first page.
                page = 1;
                requestData(true);
            }
        });
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void initData() {
        // The first load starts from page 1 behind a full-screen loading state, which showComplete
        // or showEmpty later replaces.
        showLoading();
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            // Load-more is turned off during a refresh so that it cannot append to a list the
            // refresh is about to replace; both reply paths turn it back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        RxHttp.postJson("/app/examination/free/query")
                .setAssemblyEnabled(false)
                .add("majorId", ConfigSession.getMajorId())
                .add("page", page)
                .add("limit", 10)
                .asResponsePageList(GoodsExamEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    if (list.getList() != null && list.getList().size() > 0) {
                        // The page number in the server's reply, not the local page field, decides
                        // whether the list is replaced or appended to.
                        if (list.getPageNum() == 1) {
                            showComplete();
                            adapter.setNewData(list.getList());
                        } else {
                            adapter.addData(list.getList());
                        }
                        // Worked example with pages = 3: the replies for pages 1 and 2 move page
                        // to 2 and then 3, and the reply for page 3 hides the footer and leaves
                        // page at 3.
                        if (list.getPages() == list.getPageNum()) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page++;
                        }
                    } else {
                        // An empty result on a load-more ends load-more, and page stays where it
                        // was.
                        if (isRefresh) {
                            showEmpty();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }
                    if (adapter != null) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (refreshLayout != null) {
                        // Called after every reply, load-more ones included; the argument delays
                        // the end of the refresh by 1000 ms.
                        refreshLayout.finishRefresh(1000);
                    }
                }, error -> {

                    if (isRefresh) {
                        // A failed refresh shows a full-screen error, and its retry calls
                        // requestData(true) with the current page.
                        showError(v -> {
                            FreeExamFragment.this.requestData(true);
                        });
                    } else {
                        if (adapter != null) {
                            // A failed load-more marks the footer as failed and leaves page
                            // unchanged, so a retry asks for the same page again.
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                    if (adapter != null) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(1000);
                    }
                });
    }
}
