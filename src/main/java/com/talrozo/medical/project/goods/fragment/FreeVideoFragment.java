/*
 * Shows free course videos for the current major in a two-column grid with pull-to-refresh and
 * automatic load-more. Tapping a video opens the course detail screen for that video's resource.
 * Paging state is kept in page, the next page to fetch. Pull-to-refresh sets it to 1, and each
 * successful reply that is not the last page moves it up by one. The one requestData method
 * handles the first load, refresh and load-more. isRefresh decides whether a problem shows a
 * full-screen empty or error hint, or the footer's end or fail state.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.FreeVideoEntity;
import com.talrozo.medical.project.adapter.FreeVideoAdapter;
import com.talrozo.medical.project.goods.activity.FreeHomeActivity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.talrozo.medical.action.PageView;
import app.common.core.base.BaseFragment;
import com.talrozo.medical.project.util.ConfigSession;
import app.common.util.DensityUtil;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class FreeVideoFragment extends BaseFragment<FreeHomeActivity> implements PageView {

    @BindView(R.id.rv_content) public RecyclerView rvContent;
    @BindView(R.id.refresh_layout) public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout) public HintLayout hintLayout;

    public FreeVideoAdapter adapter;
    /**
     * Starts at 1, and only pull-to-refresh resets it to 1.
     */
    public int page = 1;
    public static final FreeVideoFragment newInstance() {
        return new FreeVideoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv_refresh_hintlayout;
    }

    @Override
    public void initView() {

        // Converts 5 dp to pixels for the screen's density (10 px at a density of 2.0) and applies
        // it to all four sides of the grid.
        int padding = DensityUtil.dp2px(getAttachActivity(), 5);
        rvContent.setPadding(padding, padding, padding, padding);
        rvContent.setLayoutManager(new GridLayoutManager(getAttachActivity(), 2));
        rvContent.setAdapter(adapter = new FreeVideoAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The callback's adapter parameter hides the field, so the field is named
                // explicitly to get a typed FreeVideoEntity.
                FreeVideoEntity entity = FreeVideoFragment.this.adapter.getItem(position);
                // Passes both the course id and the resource id of the tapped video.
                GoodsCourseDetailActivity.launchWithResource(getAttachActivity(), entity.getCourseId(), entity.getResourceId());
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Stops load-more from firing when the first page is shorter than the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page goes back to 1 before the request, so a refresh always replaces the grid
                // with the first page.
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
        showLoading();
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            // Off while refreshing so that no load-more appends to a grid the refresh will
            // replace; every reply turns it back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        // Unlike the exam list request, this one leaves RxHttp's common-parameter assembly on.
        RxHttp.postJson("/app/course/resource/free/query")
                .add("majorId", ConfigSession.getMajorId())
                .add("page", page)
                .add("limit", 10)
                .asResponsePageList(FreeVideoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    if (list.getList() != null && list.getList().size() > 0) {
                        // The pageNum in the reply decides between replacing and appending,
                        // whatever value the local page field holds.
                        if (list.getPageNum() == 1) {
                            showComplete();
                            adapter.setNewData(list.getList());
                        } else {
                            adapter.addData(list.getList());
                        }
                        // When the reply is the last page (for example, pageNum 4 of 4), the
                        // footer is hidden and page stays put; otherwise page moves to the next
                        // one.
                        if (list.getPages() == list.getPageNum()) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page++;
                        }
                    } else {
                        // An empty load-more result ends load-more, and page keeps its value.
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
                        // Also runs after load-more replies; the refresh indicator closes after a
                        // 1000 ms delay.
                        refreshLayout.finishRefresh(1000);
                    }
                }, error -> {
                    if (isRefresh) {
                        // Full-screen error whose retry calls requestData(true) again with the
                        // current page.
                        showError(v -> {
                            FreeVideoFragment.this.requestData(true);
                        });
                    } else {
                        if (adapter != null) {
                            // The footer shows a failure and page stays the same, so a retry loads
                            // the same page.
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
