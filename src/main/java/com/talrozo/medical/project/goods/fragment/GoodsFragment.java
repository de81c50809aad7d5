/*
 * Shows one paged list of recommended goods, exam banks, courses or course packages, chosen by the
 * type argument 2, 4 or 6. initView reads the type, picks the item layout and wires item taps,
 * load-more and pull-to-refresh. initData and refresh reset page to 1 and call the matching loader
 * with refresh true, while load-more calls it with false. Each loader posts majorId, page and a
 * limit of 10, replaces or appends the list from the reply and advances the shared page field. The
 * PageView methods forward loading, empty and error states to PageViewHelper.
 */
package com.talrozo.medical.project.goods.fragment;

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
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.GoodsCourseEntity;
import com.talrozo.medical.http.entity.GoodsExamEntity;
import com.talrozo.medical.http.entity.GoodsGroupEntity;
import com.talrozo.medical.project.adapter.GoodsAdapter;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.core.base.BaseFragment;
import com.talrozo.medical.project.util.ConfigSession;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import rxhttp.RxHttp;

public class GoodsFragment extends BaseFragment implements PageView {

    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initView with the layout for the current type; the loaders use it, so initView
     * must run before any load.
     */
    public GoodsAdapter adapter;
    /**
     * Next page number to request; reset to 1 by initData and refresh, and increased only after a
     * non-empty page that isn't the last.
     */
    public int page = 1;
    /**
     * Read from the arguments in initView: 2 for exams, 4 for courses, 6 for packages; any other
     * value loads nothing.
     */
    public int type;

    /**
     * Stores type in the arguments so it is kept when the fragment is recreated; initView reads it
     * back with getInt.
     */
    public static GoodsFragment newInstance(int type) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv_refresh_hintlayout;
    }

    @Override
    public void initData() {
        // Depends on initView having read type and created the adapter first. A first load starts
        // at page 1 like a refresh: the fragment, and page with it, outlives a view the pager drops.
        page = 1;
        showLoading();
        if (type == 2) {
            loadExam(true);
        } else if (type == 4) {
            loadCourse(true);
        } else if (type == 6) {
            loadGroup(true);
        }
    }

    @Override
    public void initView() {
        type = getInt("type");
        // Stays 0 when type is none of 2, 4 or 6.
        int itemLayout = 0;
        if (type == 2) {
            itemLayout = R.layout.goods_recycler_item_exampager;
        } else if (type == 4) {
            itemLayout = R.layout.goods_recycler_item_course;
        } else if (type == 6) {
            itemLayout = R.layout.goods_recycler_item_group;
        }
        rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new GoodsAdapter(itemLayout);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter,
                                    @NonNull View view, int position) {
                // Dispatch goes by the item's class rather than by type, so each entity opens its
                // own detail screen with its own id.
                Object item = adapter.getItem(position);
                if (item instanceof GoodsExamEntity) {
                    GoodsExamDetailActivity.launch(getAttachActivity(), ((GoodsExamEntity) item).getExaminationId());
                } else if (item instanceof GoodsCourseEntity) {
                    GoodsCourseDetailActivity.launchFromList(
                            getAttachActivity(), ((GoodsCourseEntity) item).getCourseId());
                } else if (item instanceof GoodsGroupEntity) {
                    GoodsGroupDetailActivity.start(getAttachActivity(), ((GoodsGroupEntity) item).getMealId());
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes refresh false, so the loader appends to the list and reports
                // failures on the footer instead of the whole page.
                if (type == 2) {
                    loadExam(false);
                } else if (type == 4) {
                    loadCourse(false);
                } else if (type == 6) {
                    loadGroup(false);
                }
            }
        });
        // Load-more starts by itself when the end of the list scrolls into view, but not when the
        // first page doesn't fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets page first, so the loader asks for page 1 and the reply replaces
                // the list.
                page = 1;
                if (type == 2) {
                    loadExam(true);
                } else if (type == 4) {
                    loadCourse(true);
                } else if (type == 6) {
                    loadGroup(true);
                }
            }
        });
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * 加载推荐课程数据
     */
    private void loadCourse(final boolean refresh) {
        // During a refresh, load-more is switched off so scrolling can't start a second request
        // for the same list; both callbacks switch it back on.
        if (refresh) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        // With assembly disabled, RxHttp's global parameter hook adds nothing to this request, so
        // the JSON body holds only majorId, page and the fixed limit of 10. RxLife.toMain delivers
        // the reply on the main thread and ends the subscription with this fragment's lifecycle.
        RxHttp.postJson("/app/course/recommend/query").setAssemblyEnabled(false)
                .add("majorId", ConfigSession.getMajorId())
                .add("page", page)
                .add("limit", 10)
                .asResponsePageList(GoodsCourseEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    dismissLoadingDialog();
                    if (list.getList() != null && list.getList().size() > 0) {
                        // The server's pageNum, not the refresh flag, decides between replacing
                        // and appending: page 1 replaces the list and clears the hint layout.
                        if (list.getPageNum() == 1) {
                            showComplete();
                            adapter.setNewInstance(list.getList());
                        } else {
                            adapter.addData(list.getList());
                        }
                        // With pages 3, replies for pageNum 1 and 2 mark load-more complete and
                        // move page to 2 and then 3; pageNum 3 ends load-more, so page stays 3
                        // until a refresh.
                        if (list.getPages() == list.getPageNum()) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page += 1;
                        }
                    } else {
                        // An empty reply shows the empty layout only on refresh; an empty later
                        // page changes no list data.
                        if (refresh) showEmpty();
                    }
                    if (null != adapter) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (null != refreshLayout) {
                        // Closes the pull-to-refresh header after a 1000 ms delay, whether or not
                        // this call was a refresh.
                        refreshLayout.finishRefresh(1000);
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    if (refresh) {
                        // A failed refresh replaces the page with an error layout whose retry
                        // calls loadCourse(true) with page unchanged; a failed load-more marks the
                        // footer failed and keeps the list.
                        showError(v -> loadCourse(true));
                    } else {
                        if (null != adapter) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                    if (null != adapter) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh(1000);
                    }
                });
    }

    /**
     * 加载推荐题库数据
     */
    private void loadExam(final boolean refresh) {
        // Follows the same steps as loadCourse for the exam endpoint and GoodsExamEntity items; a
        // refresh turns load-more off until a callback turns it back on.
        if (refresh) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        RxHttp.postJson("/app/examination/recommend/query").setAssemblyEnabled(false)
                .add("majorId", ConfigSession.getMajorId())
                .add("page", page)
                .add("limit", 10)
                .asResponsePageList(GoodsExamEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    if (list.getList() != null && list.getList().size() > 0) {
                        if (list.getPageNum() == 1) {
                            showComplete();
                            adapter.setNewInstance(list.getList());
                        } else {
                            adapter.addData(list.getList());
                        }
                        // The last page ends load-more; any other page moves page forward by one
                        // for the next request.
                        if (list.getPages() == list.getPageNum()) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page += 1;
                        }
                    } else {
                        if (refresh) showEmpty();
                    }
                    if (null != adapter) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh(1000);
                    }
                }, throwable -> {
                    if (refresh) {
                        // Retry repeats a refresh at the current page value.
                        showError(v -> loadExam(true));
                    } else {
                        if (null != adapter) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                    if (null != adapter) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh(1000);
                    }
                });
    }

    /**
     * 加载课程套餐数据
     */
    private void loadGroup(final boolean refresh) {
        // Same steps as the exam loader for course packages, with GoodsGroupEntity items from the
        // meal endpoint.
        if (refresh) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        RxHttp.postJson("/app/meal/course/query").setAssemblyEnabled(false)
                .add("majorId", ConfigSession.getMajorId())
                .add("page", page)
                .add("limit", 10)
                .asResponsePageList(GoodsGroupEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    if (list.getList() != null && list.getList().size() > 0) {
                        if (list.getPageNum() == 1) {
                            showComplete();
                            adapter.setNewInstance(list.getList());
                        } else {
                            adapter.addData(list.getList());
                        }
                        // A pageNum equal to pages ends load-more, so with pages 1 the first reply
                        // both fills and closes the list.
                        if (list.getPages() == list.getPageNum()) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page += 1;
                        }
                    } else {
                        if (refresh) showEmpty();
                    }
                    if (null != adapter) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh(1000);
                    }
                }, throwable -> {
                    if (refresh) {
                        // A failed refresh shows the error layout with a retry of loadGroup(true);
                        // a failed load-more only marks the footer failed.
                        showError(v -> loadGroup(true));
                    } else {
                        if (null != adapter) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                    if (null != adapter) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh(1000);
                    }
                });
    }

    @Override
    public void showLoading() {
        // Each PageView method forwards to PageViewHelper with this fragment, whose getHintLayout
        // returns the bound hint layout.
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

    @Override
    public void showLayout(@DrawableRes int icon, @StringRes int description, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, icon, description, listener);
    }

    @Override
    public void showLayout(Drawable mDrawable, CharSequence mContent, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, mDrawable, mContent, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int mRawRes) {
        PageViewHelper.showLoading(this, mRawRes);
    }
}
