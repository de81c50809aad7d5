/*
 * Shows one news category as a paged list that grows by load-more and reloads by pull-to-refresh,
 * and opens a tapped item's content URL in BrowserActivity. newInstance puts the category in the
 * arguments, initView wires the list, the click handler and both refresh paths, and initData
 * starts the first load. Every load goes through fetchNews, which sends the shared page counter
 * and category to the paged query. On success it replaces or appends items, advances page unless
 * the last page came back, and switches the hint layout between loading, content, empty and error
 * states.
 */
package com.talrozo.medical.project.news;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.NewsEntity;
import com.talrozo.medical.project.adapter.NewsAdapter;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.core.base.BaseFragment;
import com.talrozo.medical.project.util.ConfigSession;
import app.core.common.project.retry.FragmentRetryAction;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class NewsFragment extends BaseFragment implements PageView {

    /**
     * NewsFragment_ViewBinding sets these fields and sets them back to null in its unbind, so code
     * running after the view is gone must check them first.
     */
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Created in initView, and fetchNews uses it without a check on the refresh path, so initView
     * has to run before initData.
     */
    public NewsAdapter adapter;

    public int newsType;

    /**
     * Next page to request, starting at 1. It is reset to 1 before each refresh and advanced only
     * after a page that is not the last one loads.
     */
    public int page = 1;

    /**
     * The category is stored under the key "type", which must match the key initData reads back.
     */
    public static final NewsFragment newInstance(int newsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", newsType);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new NewsAdapter();
        rvContent.setAdapter(adapter);
        // The lambda parameter named adapter hides the field, hence this.adapter here. Tapping an
        // item with an empty content URL does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NewsEntity entity = this.adapter.getItem(position);
            if (TextUtils.isEmpty(entity.getNewsContentUrl())) {
                return;
            }
            BrowserActivity.start(getAttachActivity(), entity.getNewsContentUrl());
        });

        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(() -> fetchNews(false));
        loadMoreModule.setAutoLoadMore(true);
        // Reaching the list end calls fetchNews(false) automatically, but not while the first page
        // is too short to fill the screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);

        // A pull rewinds page to 1 before fetching, so the result replaces the list instead of
        // being appended.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            fetchNews(true);
        });
    }

    @Override
    public void initData() {
        newsType = getInt("type");
        // A first load starts at page 1 like a refresh: the fragment outlives a view the pager drops.
        page = 1;
        showLoading();
        fetchNews(true);
    }

    private void fetchNews(boolean refresh) {
        if (refresh) {
            // Load-more is switched off during a refresh so a later-page request cannot run
            // alongside the reload. Every success and error path below switches it back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        // Requests 10 items of the current page for this category and the configured major.
        // RxLife.toMain delivers results on the main thread and ends them with this fragment's
        // lifecycle.
        RxHttp.postJson("/app/news/page/query")
                .setAssemblyEnabled(false)
                .add("majorId", ConfigSession.getMajorId())
                .add("newsType", newsType)
                .add("page", page)
                .add("limit", 10)
                .asResponsePageList(NewsEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    // Null and empty lists are handled alike. After a load-more the items already
                    // shown stay, page does not advance, and load-more ends.
                    if (data.getList() != null && data.getList().size() > 0) {
                        // The server's pageNum, not the refresh flag, decides between replacing
                        // and appending: page 1 replaces the list and clears the hint layout.
                        if (data.getPageNum() == 1) {
                            showComplete();
                            adapter.setNewInstance(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                        // Example with pages = 3: pageNum 1 moves page to 2, and pageNum 2 moves
                        // it to 3. When pageNum 3 arrives it equals pages, so load-more ends and
                        // page stays at 3.
                        if (data.getPages() == data.getPageNum()) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page++;
                        }

                    } else {
                        if (refresh) {
                            showEmpty();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }
                    if (adapter != null) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    // The binding's unbind nulls refreshLayout, so a late result checks it first.
                    // The call runs on every outcome so the pull spinner stops after a 1000 ms
                    // delay.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(1000);
                    }
                }, throwable -> {
                    // A failed first load or refresh replaces the page with an error layout whose
                    // click retries. A failed load-more only marks the footer as failed and keeps
                    // the loaded items.
                    if (refresh) {
                        showError(new FragmentRetryAction(this));
                    } else {
                        if (adapter != null) {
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv_refresh_hintlayout;
    }

    /**
     * The show methods below each forward to PageViewHelper with this fragment as the PageView.
     */
    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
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

    @Override
    public void showLayout(@DrawableRes int icon, @StringRes int text, View.OnClickListener onClickListener) {
        PageViewHelper.showLayout(this, icon, text, onClickListener);
    }

    @Override
    public void showLayout(Drawable icon, CharSequence text, View.OnClickListener onClickListener) {
        PageViewHelper.showLayout(this, icon, text, onClickListener);
    }

    @Override
    public void showError(View.OnClickListener onClickListener) {
        PageViewHelper.showError(this, onClickListener);
    }

    @Override
    public void showLoading(@RawRes int rawRes) {
        PageViewHelper.showLoading(this, rawRes);
    }
}
